/*
 * Reconstructs a HomeCatePo from a Parcel and supplies HomeCatePo arrays; it is the read side of
 * HomeCatePo.writeToParcel.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeCatePoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final HomeCatePo tTemp = new HomeCatePo();

        // The reads match writeToParcel: id, name, bigPic, smallPic, clickType, clickId,
        // categoryId and categoryName. Any mismatch would shift values into the wrong fields.
        tTemp.id = parcel.readString();
        tTemp.name = parcel.readString();
        tTemp.bigPic = parcel.readString();
        tTemp.smallPic = parcel.readString();
        tTemp.clickType = parcel.readString();
        tTemp.clickId = parcel.readString();
        tTemp.categoryId = parcel.readString();
        tTemp.categoryName = parcel.readString();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new HomeCatePo[size];
    }
}
