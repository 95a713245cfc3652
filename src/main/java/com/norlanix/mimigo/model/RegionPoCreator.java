/*
 * Rebuilds a RegionPo from a Parcel by reading an int regionId, a name string and an int parentId,
 * in that order, which must match how it was written.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RegionPoCreator implements Parcelable.Creator{
	

        @Override
        public RegionPo createFromParcel(Parcel in) {
            RegionPo ap = new RegionPo();
            ap.regionId = in.readInt();
            ap.name = in.readString();
            ap.parentId = in.readInt();
            return ap;
        }

        @Override
        public RegionPo[] newArray(int size) {
            // The returned array holds only nulls.
            return new RegionPo[size];
        }
    
}
