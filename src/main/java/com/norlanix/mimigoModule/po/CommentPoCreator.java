package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentPoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final CommentPo tTemp = new CommentPo();

        tTemp.star = parcel.readInt();
        tTemp.replyCount = parcel.readInt();
        tTemp.likeCount = parcel.readInt();
        tTemp.time = parcel.readString();
        tTemp.nickname = parcel.readString();
        tTemp.content = parcel.readString();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new CommentPo[size];
    }
}
