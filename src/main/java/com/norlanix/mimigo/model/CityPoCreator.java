/*
 * Rebuilds a CityPo from a Parcel, reading the int and string fields back in the order
 * CityPo.writeToParcel writes them.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CityPoCreator implements Parcelable.Creator{
	

        @Override
        public CityPo createFromParcel(Parcel in) {
            CityPo ap = new CityPo();
            ap.cityId = in.readInt();
            ap.name = in.readString();
            // pinyin is read before zipCode because that is the order CityPo.writeToParcel writes
            // them, not the order the fields are declared.
            ap.pinyin = in.readString();
            ap.zipCode = in.readString();
            ap.areaCode = in.readString();
            
            ap.sortOrder = in.readInt();
            
            return ap;
        }

        @Override
        public CityPo[] newArray(int size) {
            return new CityPo[size];
        }
    
    
}
