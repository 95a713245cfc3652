/*
 * Turns a Parcel back into a GoodsPo and creates GoodsPo arrays, acting as the reader half of
 * GoodsPo.writeToParcel.
 */
package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsPoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final GoodsPo tTemp = new GoodsPo();

        // The reads mirror the write order: goodsId, praiseNum, commentNum, userId and saveTime,
        // then seven strings, then width and height. readString yields null wherever a null was
        // written.
        tTemp.goodsId = parcel.readInt();
        tTemp.praiseNum = parcel.readInt();
        tTemp.commentNum = parcel.readInt();
        tTemp.userId = parcel.readInt();
        tTemp.saveTime = parcel.readInt();
        tTemp.price = parcel.readString();
        tTemp.name = parcel.readString();
        tTemp.pic = parcel.readString();
        tTemp.url = parcel.readString();
        tTemp.description = parcel.readString();
        tTemp.avatar = parcel.readString();
        tTemp.username = parcel.readString();
        tTemp.width = parcel.readInt();
        tTemp.height = parcel.readInt();

        return tTemp;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new GoodsPo[size];
    }
}
