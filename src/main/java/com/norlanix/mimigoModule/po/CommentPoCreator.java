/*
 * Rebuilds a CommentPo from a Parcel and makes CommentPo arrays; registered as CommentPo.CREATOR,
 * it is the read side of writeToParcel.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentPoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final CommentPo tTemp = new CommentPo();

        // The reads follow the write order: id, userId and createdOn, then comment, avatar and
        // username.
        tTemp.id = parcel.readInt();
        tTemp.userId = parcel.readInt();
        tTemp.createdOn = parcel.readInt();
        tTemp.comment = parcel.readString();
        tTemp.avatar = parcel.readString();
        tTemp.username = parcel.readString();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new CommentPo[size];
    }
}
