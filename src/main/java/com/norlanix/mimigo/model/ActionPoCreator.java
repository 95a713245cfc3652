/*
 * Rebuilds ActionPo objects from a Parcel by assigning their package-private fields in the order
 * ActionPo.writeToParcel writes them.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ActionPoCreator implements Parcelable.Creator{
	

        @Override
        public ActionPo createFromParcel(Parcel in) {
            ActionPo ap = new ActionPo();
            ap.title = in.readString();
            ap.url = in.readString();
            ap.iconUrl = in.readString();
            ap.name = in.readString();
            ap.desc = in.readString();
            ap.code = in.readString();
            // The four ints sit between the sixth and seventh strings, as in the writer; reading
            // them at any other point would misalign every value that follows.
            ap.type = in.readInt();    
            ap.sort = in.readInt();    
            ap.status = in.readInt(); 
            ap.count = in.readInt();
            
            ap.label = in.readString();
            ap.extra = in.readString();
            ap.tag = in.readString();
            ap.target = in.readString();
            ap.remark = in.readString();
            
            return ap;
        }

        @Override
        public ActionPo[] newArray(int size) {
            // Returns an array of the requested length whose entries are all null, for the
            // framework to fill.
            return new ActionPo[size];
        }
    
    
}
