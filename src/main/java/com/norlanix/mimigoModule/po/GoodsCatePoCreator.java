/*
 * Rebuilds GoodsCatePo objects from a Parcel for its CREATOR field, reading values in exactly the
 * order GoodsCatePo.writeToParcel wrote them.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsCatePoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final GoodsCatePo tTemp = new GoodsCatePo();

        // Each read takes the next value, so the sequence here must match the write sequence; a
        // null string that was written comes back as null.
        tTemp.sortOrder = parcel.readInt();
        tTemp.status = parcel.readInt();
        tTemp.depth = parcel.readInt();
        tTemp.productCount = parcel.readInt();
        tTemp.name = parcel.readString();
        tTemp.iconUrl = parcel.readString();
        tTemp.code = parcel.readString();
        tTemp.description = parcel.readString();
        tTemp.remark = parcel.readString();
        tTemp.pictureUrl = parcel.readString();
        tTemp.displayOrder = parcel.readInt();

        tTemp.flag = parcel.readInt();
        tTemp.stock = parcel.readInt();
        tTemp.rank = parcel.readInt();
        tTemp.weight = parcel.readInt();
        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        // Returns an array of nulls for the framework to fill.
        return new GoodsCatePo[size];
    }
}
