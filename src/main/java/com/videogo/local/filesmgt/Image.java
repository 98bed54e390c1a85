package com.videogo.local.filesmgt;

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

}
