package com.norlanix.mimigoModule.po;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentPo implements Parcelable {

    int star;
    int replyCount;
    int likeCount;
    String time;
    String nickname;
    String content;


    public final String getContent() {
        return content;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setReplyCount(int pReplyCount) {
        this.replyCount = pReplyCount;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getTime() {
        return time;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.star);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.likeCount);
        dest.writeString(this.time);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
    }

    public static final Creator CREATOR = new CommentPoCreator();
}
