/*
 * Describes one home-screen category entry as eight strings and serialises them into an Android
 * Parcel. The strings are an id, a name, large and small picture references, a click type with its
 * click target id, and a category id and name. HomeCatePoCreator, reached through CREATOR, reads
 * the same eight strings back in the same order, so the write and read methods must be kept in
 * step.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCatePo implements Parcelable {

    /**
     * Every field is a String, ids included. The fields are package-private so that
     * HomeCatePoCreator can set them directly.
     */
    String id;
    String name;
    String bigPic;
    String smallPic;
    String clickType;
    String clickId;
    String categoryId;
    String categoryName;

    public final String getName() {
        return name;
    }

    public final void setId(String pId) {
        this.id = pId;
    }

    public final String getBigPic() {
        return bigPic;
    }

    public final void setName(final String pName) {
        this.name = pName;
    }

    public final String getSmallPic() {
        return smallPic;
    }

    public final void setBigPic(final String pBigPic) {
        this.bigPic = pBigPic;
    }

    public final String getClickType() {
        return clickType;
    }

    public final void setSmallPic(final String pSmallPic) {
        this.smallPic = pSmallPic;
    }

    public final String getClickId() {
        return clickId;
    }

    public final void setClickType(final String pClickType) {
        this.clickType = pClickType;
    }

    public final void setClickId(final String pClickId) {
        this.clickId = pClickId;
    }

    public final void setCategoryId(final String pCategoryId) {
        this.categoryId = pCategoryId;
    }

    public final void setCategoryName(final String pCategoryName) {
        this.categoryName = pCategoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written in a fixed order. HomeCatePoCreator relies on this exact
        // sequence because strings in a Parcel carry no field names.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bigPic);
        dest.writeString(this.smallPic);
        dest.writeString(this.clickType);
        dest.writeString(this.clickId);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
    }

    public static final Creator CREATOR = new HomeCatePoCreator();
}
