/*
 * Holds one mall information item: publish time, an int compose value, good, image, tags, title,
 * view and a detail page address, each read through a getter and none with a setter.
 */
package com.videogo.model.v3.mall;

public class Information {
    /** When it was published, in milliseconds. */
    public long time;

    public long getTime() {
        return time;
    }

    public int compose;
    public String good;
    public String image;
    /** Its labels. */
    public String[] tag;
    public String title;
    public String view;

    public int getCompose() {
        return compose;
    }

    public String getGood() {
        return good;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show here.
     */
    public String[] getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }

    public String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

}
