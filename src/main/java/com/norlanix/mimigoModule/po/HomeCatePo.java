package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCatePo implements Parcelable {

    String code;
    String name;
    String icon;
    String url;
    String summary;
    String extra;
    String remark;
    String tag;

    public final String getName() {
        return name;
    }

    public final void setCode(String pCode) {
        this.code = pCode;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setName(final String pName) {
        this.name = pName;
    }

    public final String getUrl() {
        return url;
    }

    public final void setIcon(final String pIcon) {
        this.icon = pIcon;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setUrl(final String pUrl) {
        this.url = pUrl;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setSummary(final String pSummary) {
        this.summary = pSummary;
    }

    public final void setExtra(final String pExtra) {
        this.extra = pExtra;
    }

    public final void setRemark(final String pRemark) {
        this.remark = pRemark;
    }

    public final void setTag(final String pTag) {
        this.tag = pTag;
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
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.summary);
        dest.writeString(this.extra);
        dest.writeString(this.remark);
        dest.writeString(this.tag);
    }

    public static final Creator CREATOR = new HomeCatePoCreator();
}
