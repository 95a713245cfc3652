package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeCatePoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final HomeCatePo tTemp = new HomeCatePo();

        tTemp.code = parcel.readString();
        tTemp.name = parcel.readString();
        tTemp.icon = parcel.readString();
        tTemp.url = parcel.readString();
        tTemp.summary = parcel.readString();
        tTemp.extra = parcel.readString();
        tTemp.remark = parcel.readString();
        tTemp.tag = parcel.readString();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new HomeCatePo[size];
    }
}
