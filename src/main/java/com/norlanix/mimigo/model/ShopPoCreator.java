/*
 * Rebuilds a ShopPo from a Parcel by reading each field with the read call that matches its type,
 * in the order ShopPo.writeToParcel writes them.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopPoCreator implements Parcelable.Creator{
	

        @Override
        public ShopPo createFromParcel(Parcel in) {
            ShopPo ap = new ShopPo();
            ap.shopId = in.readInt();
            ap.name = in.readString();
            ap.address = in.readString();
            ap.phone = in.readString();
            ap.city = in.readString();
            ap.district = in.readString();
            
            // Both coordinates are read with readDouble, matching the writeDouble calls; reading
            // them as ints would misplace every following field.
            ap.latitude = in.readDouble();
            ap.longitude = in.readDouble();
            
            ap.logoUrl = in.readString();
            ap.imageUrl = in.readString();
            ap.description = in.readString();
            // score is the only int after the doubles, and it sits between description and
            // website, as in the writer.
            ap.score = in.readInt();
            ap.website = in.readString();

            return ap;
        }

        @Override
        public ShopPo[] newArray(int size) {
            return new ShopPo[size];
        }
    
    
}
