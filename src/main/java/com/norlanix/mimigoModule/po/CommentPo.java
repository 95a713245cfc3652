/*
 * Holds one comment record (text, author name, avatar, ids and an int creation time) and flattens
 * it into an Android Parcel. CommentPoCreator rebuilds the object by reading the same six values
 * back in the same order.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentPo implements Parcelable {

    /**
     * These fields are package-private so that CommentPoCreator can set them directly while
     * unflattening.
     */
    int id;
    int userId;
    int createdOn;
    String comment;
    String avatar;
    String username;


    public final String getUsername() {
        return username;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setUserId(int pUserId) {
        this.userId = pUserId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getComment() {
        return comment;
    }

    public final void setCreatedOn(int createdOn) {
        this.createdOn = createdOn;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final int getCreatedOn() {
        return this.createdOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three ints and then three strings. It must match the reads in
        // CommentPoCreator exactly, or every later value lands in the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.createdOn);
        dest.writeString(this.comment);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
    }

    /**
     * Android finds the reader through this public static field named CREATOR.
     */
    public static final Creator CREATOR = new CommentPoCreator();
}
