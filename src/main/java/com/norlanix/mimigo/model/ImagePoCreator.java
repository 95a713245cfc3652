/*
 * Rebuilds an ImagePo from a Parcel by reading four strings, title, url, thumbUrl and desc, in
 * that order, which must be the order they were written.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImagePoCreator implements Parcelable.Creator{
	

        @Override
        public ImagePo createFromParcel(Parcel in) {
            ImagePo ap = new ImagePo();
            ap.title = in.readString();
            ap.url = in.readString();
            ap.thumbUrl = in.readString();
            ap.desc = in.readString();
            return ap;
        }

        @Override
        public ImagePo[] newArray(int size) {
            // Returns a null-filled array of the requested length.
            return new ImagePo[size];
        }
    
    
}
