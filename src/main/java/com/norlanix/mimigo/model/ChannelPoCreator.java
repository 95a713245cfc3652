/*
 * Rebuilds a ChannelPo from a Parcel by reading an int channelId first and then the name and code
 * strings, which must match the order in which they were written.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelPoCreator implements Parcelable.Creator{
	

        @Override
        public ChannelPo createFromParcel(Parcel in) {
            ChannelPo ap = new ChannelPo();
            ap.channelId = in.readInt();
            ap.name = in.readString();
            ap.code = in.readString();
            return ap;
        }

        @Override
        public ChannelPo[] newArray(int size) {
            // Allocates an array of nulls of the requested size.
            return new ChannelPo[size];
        }
    
}
