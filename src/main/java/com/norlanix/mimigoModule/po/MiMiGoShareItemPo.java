/*
 * Holds the title, content, image URL, link URL and platform number of one share entry and passes
 * it through a Parcel. writeToParcel writes four strings and then an int, and
 * MiMiGoShareItemPoCreator reads them back in that order.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class MiMiGoShareItemPo implements Parcelable {

    String title;
    String content;
    String imageUrl;
    /**
     * linkUrl and platform have no setters here, so outside this package they are filled in only
     * by unparcelling.
     */
    String linkUrl;
    int platform;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.platform);
    }

    public static final Creator CREATOR = new MiMiGoShareItemPoCreator();
}
