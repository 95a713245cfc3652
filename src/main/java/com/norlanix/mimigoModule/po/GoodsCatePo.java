/*
 * Holds one goods category and carries it between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and GoodsCatePoCreator, reached through
 * CREATOR, reads them back in that same order into a new instance. The fields are package-private
 * so the creator can assign them directly. Flag, stock, rank and depth have setters here but no
 * getters.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsCatePo implements Parcelable {

    /**
     * The field order mirrors the parcel layout: four ints, six strings, then five ints.
     */
    int sortOrder;
    int status;
    int depth;
    int productCount;
    String name;
    String iconUrl;
    String code;
    String description;
    String remark;
    String pictureUrl;
    int displayOrder;

    int flag;
    int stock;
    int rank;
    int weight;

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(int pSortOrder) {
        this.sortOrder = pSortOrder;
    }

    public final void setName(String pName) {
        this.name = pName;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int pStatus) {
        this.status = pStatus;
    }

    public final void setCode(String pCode) {
        this.code = pCode;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDepth(int pDepth) {
        this.depth = pDepth;
    }

    public final void setDescription(String pDescription) {
        this.description = pDescription;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setProductCount(int pProductCount) {
        this.productCount = pProductCount;
    }

    public final void setRemark(String pRemark) {
        this.remark = pRemark;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDisplayOrder(int pDisplayOrder) {
        this.displayOrder = pDisplayOrder;
    }

    public final void setPictureUrl(String pPictureUrl) {
        this.pictureUrl = pPictureUrl;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final void setFlag(int pFlag) {
        this.flag = pFlag;
    }

    public final void setIconUrl(String pIconUrl) {
        this.iconUrl = pIconUrl;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setStock(int pStock) {
        this.stock = pStock;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setRank(final int pRank) {
        this.rank = pRank;
    }

    public final void setWeight(final int pWeight) {
        this.weight = pWeight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be made identically in
        // GoodsCatePoCreator.createFromParcel. Parcel values carry no names, so a mismatch shifts
        // every later field; swapping name and iconUrl here would swap them on the receiving side.
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.status);
        dest.writeInt(this.depth);
        dest.writeInt(this.productCount);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.remark);
        dest.writeString(this.pictureUrl);
        dest.writeInt(this.displayOrder);
        dest.writeInt(this.flag);
        dest.writeInt(this.stock);
        dest.writeInt(this.rank);
        dest.writeInt(this.weight);
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling. It is a raw
     * Creator, so createFromParcel returns Object.
     */
    public static final Creator CREATOR = new GoodsCatePoCreator();
}
