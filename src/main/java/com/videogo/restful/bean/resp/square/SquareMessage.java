/*
 * Holds one square message: its creation time, id, int subtype and target status, title, cover
 * address, square id and an optional SquareVideoInfo. writeToParcel and the protected Parcel
 * constructor move these values in one fixed order, with the video nested as a Parcelable and
 * CREATOR calling the constructor.
 */
package com.videogo.restful.bean.resp.square;

import android.os.Parcel;
import android.os.Parcelable;

/** A message of the video square to the user (a video of theirs reviewed, liked, ...); handed between screens as a Parcelable. */
public class SquareMessage implements Parcelable {
    public String creatTime;
    public String id;
    public int msgSubType;
    public String title;
    public int targetStatus;
    public String coverUrl;
    public SquareVideoInfo video;

    public String squareId;

    public SquareMessage() {
    }

    protected SquareMessage(Parcel in) {
        creatTime = in.readString();
        id = in.readString();
        msgSubType = in.readInt();
        title = in.readString();
        targetStatus = in.readInt();
        coverUrl = in.readString();
        // The nested video comes back through SquareVideoInfo's own CREATOR, found with that
        // class's loader; a null video reads back as null.
        video = in.readParcelable(SquareVideoInfo.class.getClassLoader());
        squareId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creatTime);
        dest.writeString(id);
        dest.writeInt(msgSubType);
        dest.writeString(title);
        dest.writeInt(targetStatus);
        dest.writeString(coverUrl);
        dest.writeParcelable(video, flags);
        // squareId is written after the video, so the reader must consume the whole nested video
        // before it reaches squareId.
        dest.writeString(squareId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareMessage> CREATOR = new Creator<SquareMessage>() {
        @Override
        public SquareMessage createFromParcel(Parcel in) {
            return new SquareMessage(in);
        }

        @Override
        public SquareMessage[] newArray(int size) {
            return new SquareMessage[size];
        }
    };
}
