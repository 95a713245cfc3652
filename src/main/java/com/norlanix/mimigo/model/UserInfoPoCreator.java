/*
 * Rebuilds a UserInfoPo from a Parcel by reading its eleven strings and then its two ints,
 * following UserInfoPo.writeToParcel rather than the order in which the fields are declared.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoPoCreator implements Parcelable.Creator{
	

        @Override
        public UserInfoPo createFromParcel(Parcel in) {
            UserInfoPo ap = new UserInfoPo();
            ap.userId = in.readString();
            ap.nickname = in.readString();
            // nickname and avatarUrl are read before phone because the writer puts them there, not
            // in declaration order.
            ap.avatarUrl = in.readString();
            
            ap.phone = in.readString();
            ap.email = in.readString();
            ap.realName = in.readString();
            ap.idCard = in.readString();
            
            ap.address = in.readString();
            ap.city = in.readString();
            ap.district = in.readString();
            ap.remark = in.readString();
            
            // gender and level come last, after all the strings, so they must be read last;
            // reading either int earlier would misalign every string after it.
            ap.gender = in.readInt();
            ap.level = in.readInt();
            return ap;
        }

        @Override
        public UserInfoPo[] newArray(int size) {
            // The array starts out filled with nulls.
            return new UserInfoPo[size];
        }
    
    
}
