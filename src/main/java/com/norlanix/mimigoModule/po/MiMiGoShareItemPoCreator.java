/*
 * Rebuilds MiMiGoShareItemPo from a Parcel through its CREATOR, assigning the package-private
 * fields directly.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class MiMiGoShareItemPoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final MiMiGoShareItemPo tTemp = new MiMiGoShareItemPo();

        // The four strings and then the int must be read in the order writeToParcel wrote them.
        tTemp.title = parcel.readString();
        tTemp.content = parcel.readString();
        tTemp.imageUrl = parcel.readString();
        tTemp.linkUrl = parcel.readString();
        tTemp.platform = parcel.readInt();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new MiMiGoShareItemPo[size];
    }
}
