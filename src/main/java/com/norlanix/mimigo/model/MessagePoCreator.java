/*
 * Rebuilds a MessagePo from a Parcel, following the write order of MessagePo.writeToParcel rather
 * than the order in which the fields are declared.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MessagePoCreator implements Parcelable.Creator{
	

        @Override
        public MessagePo createFromParcel(Parcel in) {
            MessagePo ap = new MessagePo();
            ap.messageId = in.readInt();
            ap.title = in.readString();
            ap.content = in.readString();
            // sendTime and sender are read right after content because the writer puts them there,
            // ahead of url and remark.
            ap.sendTime = in.readString();
            ap.sender = in.readString();
            ap.url = in.readString();
            ap.remark = in.readString();
            
            // The three ints come last; reading one of them before the strings would shift every
            // value after it.
            ap.type = in.readInt();
            ap.status = in.readInt();
            ap.priority = in.readInt();

            return ap;
        }

        @Override
        public MessagePo[] newArray(int size) {
            return new MessagePo[size];
        }
    
    
}
