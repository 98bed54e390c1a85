/*
 * Holds one comment on a square video: the author's avatar and nickname, the text, the creation
 * time, picture addresses, the square id and a flag that marks it as an ad comment. It can nest
 * the comment it replies to in replyRemark, which is itself a SquareCommentInfo. writeToParcel and
 * the protected Parcel constructor move the fields in one fixed order, and CREATOR calls that
 * constructor.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/** A comment on a square video (with its picture, and the comment it replies to); passed to the picture viewer as a Parcelable. */
public class SquareCommentInfo implements Parcelable {
    public String avatarPath;
    public String content;
    public String gmtCreate;
    public String id;
    public String nickname;
    public String picUrl;
    public String remarkFrom;
    public SquareCommentInfo replyRemark;
    /**
     * Boxed so that it can be null; writeInt could not carry null, so it travels through
     * writeValue and readValue instead.
     */
    public Integer squareId;
    public String tinyPicUrl;
    public boolean commentAd;

    public SquareCommentInfo() {
    }

    protected SquareCommentInfo(Parcel in) {
        avatarPath = in.readString();
        content = in.readString();
        gmtCreate = in.readString();
        id = in.readString();
        nickname = in.readString();
        picUrl = in.readString();
        remarkFrom = in.readString();
        // Unparcels the nested reply with this class's loader and recurses through CREATOR once
        // for each level of reply; a null reply written by writeParcelable reads back as null.
        replyRemark = in.readParcelable(SquareCommentInfo.class.getClassLoader());
        squareId = (Integer) in.readValue(Integer.class.getClassLoader());
        tinyPicUrl = in.readString();
        // The boolean comes back from one byte: any non-zero value is true, which matches the 1 or
        // 0 written below.
        commentAd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarPath);
        dest.writeString(content);
        dest.writeString(gmtCreate);
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(picUrl);
        dest.writeString(remarkFrom);
        // Writes the reply as a whole nested Parcelable, so a chain of replies is copied in full,
        // each level inside the one before.
        dest.writeParcelable(replyRemark, flags);
        dest.writeValue(squareId);
        dest.writeString(tinyPicUrl);
        // Encodes the flag as byte 1 or 0 for the readByte in the Parcel constructor.
        dest.writeByte((byte) (commentAd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareCommentInfo> CREATOR = new Creator<SquareCommentInfo>() {
        @Override
        public SquareCommentInfo createFromParcel(Parcel in) {
            return new SquareCommentInfo(in);
        }

        @Override
        public SquareCommentInfo[] newArray(int size) {
            return new SquareCommentInfo[size];
        }
    };

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRemarkFrom() {
        return remarkFrom;
    }

    public SquareCommentInfo getReplyRemark() {
        return replyRemark;
    }

    public Integer getSquareId() {
        return squareId;
    }

    public String getTinyPicUrl() {
        return tinyPicUrl;
    }

    public boolean isCommentAd() {
        return commentAd;
    }

    public void setCommentAd(boolean commentAd) {
        this.commentAd = commentAd;
    }

    public void setSquareId(Integer squareId) {
        this.squareId = squareId;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemarkFrom(String remarkFrom) {
        this.remarkFrom = remarkFrom;
    }
}
