package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SelectRadioPo from a Parcel by reading its four strings and then selectedIndex, in
 * the order SelectRadioPo.writeToParcel writes them.
 */
final class SelectRadioPoCreator implements Parcelable.Creator{
	

        @Override
        public SelectRadioPo createFromParcel(Parcel in) {
            SelectRadioPo ap = new SelectRadioPo();
            ap.key = in.readString();
            ap.value = in.readString();
            ap.label = in.readString();
            ap.group = in.readString();
            // This overwrites the initial 0 with the parcelled index, so a selection survives the
            // round trip.
            ap.selectedIndex = in.readInt();
            return ap;
        }

        @Override
        public SelectRadioPo[] newArray(int size) {
            return new SelectRadioPo[size];
        }
    
}
