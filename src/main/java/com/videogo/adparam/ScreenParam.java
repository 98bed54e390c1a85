/*
 * Builds a screen description from the width and height cached in LocalInfo: a rect covering the
 * whole screen from the origin, the two sizes, and a fresh two-element location array left at
 * zero. Plain getters and setters expose the fields.
 */
package com.videogo.adparam;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

import com.videogo.util.LocalInfo;

public class ScreenParam {

    public Point point;
    public Rect rect;
    /**
     * Two entries, read by position; getInstance replaces this default with its own new {0, 0}
     * array.
     */
    public int[] location = new int[2];
    public int screenWidth;
    public int screenHeight;

    public static ScreenParam getInstance(Activity activity) {
        int width = LocalInfo.getInstance().getScreenWidth();
        int height = LocalInfo.getInstance().getScreenHeight();
        // Spans the screen from the top-left corner; for example, a 1080 by 2340 screen gives
        // Rect(0, 0, 1080, 2340), and sizes of 0 give an empty rect.
        Rect rect = new Rect(0, 0, width, height);
        int[] location = new int[2];
        ScreenParam param = new ScreenParam();
        param.setLocation(location);
        param.setRect(rect);
        param.setScreenHeight(height);
        param.setScreenWidth(width);
        return param;
    }

    public int[] getLocation() {
        return location;
    }

    public Rect getRect() {
        return rect;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
    public int getScreenWidth() {
        return screenWidth;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
