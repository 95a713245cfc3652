package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsPo implements Parcelable {

    int goodsId;
    int price;
    int originalPrice;
    int stock;
    int sales;
    int minQuantity;
    int maxQuantity;
    String brand;
    String name;
    String unit;
    String specification;
    String imageUrl;
    String detail;
    String coverUrl;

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

    public final void setPrice(final int price) {
        this.price = price;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setOriginalPrice(final int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setUnit(final String unit) {
        this.unit = unit;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setStock(int stock) {
        this.stock = stock;
    }

    public final void setSpecification(final String specification) {
        this.specification = specification;
    }

    public final String getSpecification() {
        return this.specification;
    }

    public final void setSales(final int sales) {
        this.sales = sales;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setMinQuantity(final int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public final void setDetail(final String detail) {
        this.detail = detail;
    }

    public final int getPrice() {
        return this.price;
    }

    public final void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public final void setCoverUrl(final String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final int getStock() {
        return this.stock;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getSales() {
        return this.sales;
    }

    public final int getMinQuantity() {
        return this.minQuantity;
    }

    public final int getMaxQuantity() {
        return this.maxQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.stock);
        dest.writeInt(this.sales);
        dest.writeString(this.brand);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.specification);
        dest.writeString(this.imageUrl);
        dest.writeString(this.detail);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.minQuantity);
        dest.writeInt(this.maxQuantity);
    }

    public static final Creator CREATOR = new GoodsPoCreator();
}
