/*
 * Rebuilds an AppPo from a Parcel by reading its seven string fields in the order
 * AppPo.writeToParcel writes them.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AppPoCreator implements Parcelable.Creator{
	

        @Override
        public AppPo createFromParcel(Parcel in) {
            AppPo ap = new AppPo();
            ap.appId = in.readString();
            ap.appName = in.readString();
            ap.packageName = in.readString();
            ap.iconUrl = in.readString();
            ap.downloadUrl = in.readString();
            
            // versionName and updateTime come last, after the first five strings, just as the
            // writer puts them.
            ap.versionName = in.readString();
            ap.updateTime = in.readString();
            
            return ap;
        }

        @Override
        public AppPo[] newArray(int size) {
            // The new array's entries are all null until the framework fills them.
            return new AppPo[size];
        }
    
    
}
