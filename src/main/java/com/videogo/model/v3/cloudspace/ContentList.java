/*
 * Holds one styled piece of text: its content, a color as text and an integer font size.
 */
package com.videogo.model.v3.cloudspace;

public class ContentList {
    public String color;
    public String content;
    public int fontSize;

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public int getFontSize() {
        return fontSize;
    }

}
