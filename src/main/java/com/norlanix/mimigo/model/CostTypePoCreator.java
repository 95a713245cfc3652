/*
 * Rebuilds a CostTypePo from a Parcel by reading an int typeId and then a name string, which must
 * match how the object was written.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CostTypePoCreator implements Parcelable.Creator{
	

        @Override
        public CostTypePo createFromParcel(Parcel in) {
            CostTypePo ap = new CostTypePo();
            ap.typeId = in.readInt();
            ap.name = in.readString();
            return ap;
        }

        @Override
        public CostTypePo[] newArray(int size) {
            // Entries of the returned array are null.
            return new CostTypePo[size];
        }
    
}
