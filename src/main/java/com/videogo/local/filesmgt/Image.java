package com.videogo.local.filesmgt;

import android.net.Uri;

public class Image {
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

    /** The addresses of the pictures and videos kept by the app (ImageProvider). */
    public static final class ImageColumns {
        public static final String AUTHORITY = "com.videogo.local.images";
        /** One row a picture or video. */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/images");
        /** The folders (one a day) that hold them, by folderName. */
        public static final Uri FOLDER_URI = Uri.parse("content://" + AUTHORITY + "/folders");

        private ImageColumns() {
        }
    }
}
