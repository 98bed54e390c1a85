/*
 * Plain holder pairing a title with a subtitle; both fields are public and mutable, so the
 * accessors and direct field access reach the same state.
 */
package com.videogo.message.filter;

public class FiterTitle {

    public String title;
    public String subTitle;

    public FiterTitle(String title, String subTitle) {
        this.title    = title;
        this.subTitle = subTitle;
    }


    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
