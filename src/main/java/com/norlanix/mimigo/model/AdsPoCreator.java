/*
 * Rebuilds an AdsPo from a Parcel by reading title, imageUrl and linkUrl as strings, in that
 * order, which must be the order they were written.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AdsPoCreator implements Parcelable.Creator{
	

        @Override
        public AdsPo createFromParcel(Parcel in) {
            AdsPo ap = new AdsPo();
            ap.title = in.readString();
            ap.imageUrl = in.readString();
            ap.linkUrl = in.readString();
            return ap;
        }

        @Override
        public AdsPo[] newArray(int size) {
            // Every entry of the new array starts out null.
            return new AdsPo[size];
        }
    
}
