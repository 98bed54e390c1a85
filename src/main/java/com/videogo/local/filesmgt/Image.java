/*
 * Holds one saved picture or video as plain public fields with getters and setters, and carries it
 * between components through Android's Parcel. The protected constructor and writeToParcel must
 * read and write the six fields in the same order, with complete sent as an int. ImageColumns
 * supplies the content URIs under which ImageProvider serves the stored rows.
 */
package com.videogo.local.filesmgt;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A picture or video the app kept; parcelable, so a list of them can be handed to the viewer. */
public class Image implements Parcelable {
    public String bigImagePath;
    public String thumbnailsPath;
    public int type;
    public boolean complete;
    public String day;
    public String name;

    public String getBigImagePath() {
        return bigImagePath;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public int getType() {
        return type;
    }

    public void setBigImagePath(String bigImagePath) {
        this.bigImagePath = bigImagePath;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailsPath(String thumbnailsPath) {
        this.thumbnailsPath = thumbnailsPath;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    /**
     * Leaves every field at its default (null strings, type 0, complete false) for the setters to
     * fill.
     */
    public Image() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected Image(Parcel in) {
        bigImagePath = in.readString();
        thumbnailsPath = in.readString();
        type = in.readInt();
        // Any nonzero int counts as true, matching the 1 or 0 written in writeToParcel.
        complete = in.readInt() != 0;
        day = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bigImagePath);
        dest.writeString(thumbnailsPath);
        dest.writeInt(type);
        dest.writeInt(complete ? 1 : 0);
        dest.writeString(day);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds Image objects and arrays from a Parcel through this public static field
     * named CREATOR.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /** The addresses of the pictures and videos kept by the app (ImageProvider). */
    public static final class ImageColumns {
        /**
         * ImageProvider registers all three of its URI patterns under this same authority.
         */
        public static final String AUTHORITY = "com.videogo.local.images";
        /** One row a picture or video. */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/images");
        /** The folders (one a day) that hold them, by folderName. */
        public static final Uri FOLDER_URI = Uri.parse("content://" + AUTHORITY + "/folders");

        private ImageColumns() {
        }
    }
}
