/*
 * Rebuilds an InterestingPo from a Parcel by reading an int id, four strings and an int sort
 * order, in the order InterestingPo.writeToParcel writes them.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InterestingPoCreator implements Parcelable.Creator{
	

        @Override
        public InterestingPo createFromParcel(Parcel in) {
            InterestingPo ap = new InterestingPo();
            ap.interestingId = in.readInt();
            ap.title = in.readString();
            ap.imageUrl = in.readString();
            ap.linkUrl = in.readString();
            ap.summary = in.readString();
            // sortOrder is the last value in the parcel, so it is read last.
            ap.sortOrder = in.readInt();

            return ap;
        }

        @Override
        public InterestingPo[] newArray(int size) {
            return new InterestingPo[size];
        }
    
    
}
