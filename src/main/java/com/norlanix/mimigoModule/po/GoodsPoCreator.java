package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsPoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final GoodsPo tTemp = new GoodsPo();

        tTemp.goodsId = parcel.readInt();
        tTemp.price = parcel.readInt();
        tTemp.originalPrice = parcel.readInt();
        tTemp.stock = parcel.readInt();
        tTemp.sales = parcel.readInt();
        tTemp.brand = parcel.readString();
        tTemp.name = parcel.readString();
        tTemp.unit = parcel.readString();
        tTemp.specification = parcel.readString();
        tTemp.imageUrl = parcel.readString();
        tTemp.detail = parcel.readString();
        tTemp.coverUrl = parcel.readString();
        tTemp.minQuantity = parcel.readInt();
        tTemp.maxQuantity = parcel.readInt();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new GoodsPo[size];
    }
}
