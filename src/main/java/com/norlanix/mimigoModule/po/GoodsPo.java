/*
 * Carries one goods listing and serialises it into an Android Parcel. The listing holds its id,
 * price and name as strings, picture and link URLs, a description, the poster's avatar and name,
 * praise and comment counts, a save time, and integer width and height. GoodsPoCreator, exposed
 * through CREATOR, reverses writeToParcel field by field, so the two classes share one fixed field
 * order. Price is kept as a String, so no arithmetic or formatting happens here.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsPo implements Parcelable {

    /**
     * These fields are package-private so that GoodsPoCreator can assign them directly. No setter
     * validates its input, so negative counts or null strings are stored as given.
     */
    int goodsId;
    int praiseNum;
    int commentNum;
    int userId;
    int saveTime;
    /**
     * Width and height are plain ints, and this class applies no unit or range check to them.
     */
    int width;
    int height;
    String price;
    String name;
    String pic;
    String url;
    String description;
    String avatar;
    String username;

    public final int getGoodsId() {
        return goodsId;
    }

    public final void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setPraiseNum(final int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setCommentNum(final int commentNum) {
        this.commentNum = commentNum;
    }

    public final void setPic(final String pic) {
        this.pic = pic;
    }

    public final String getPic() {
        return this.pic;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setSaveTime(final int saveTime) {
        this.saveTime = saveTime;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public final int getPraiseNum() {
        return this.praiseNum;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setUsername(final String username) {
        this.username = username;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getUsername() {
        return this.username;
    }

    public final int getSaveTime() {
        return this.saveTime;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is five ints, then seven strings, then width and height. GoodsPoCreator
        // reads in this exact sequence, so adding or moving a field means changing both methods
        // together.
        dest.writeInt(this.goodsId);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.userId);
        dest.writeInt(this.saveTime);
        dest.writeString(this.price);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        // Width and height come after the strings, not with the other ints. The reader expects
        // them last, so they must not be regrouped unless the reader changes too.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * The raw Creator type means createFromParcel returns Object, so callers must cast the result
     * to GoodsPo.
     */
    public static final Creator CREATOR = new GoodsPoCreator();
}
