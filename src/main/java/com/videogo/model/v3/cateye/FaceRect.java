/*
 * A rectangle given by double x, y, width and height, with a getter and setter for each. @Parcel
 * lets Parceler pass it between Android components; DetectionRecordInfo keeps one as its faceRect.
 */
package com.videogo.model.v3.cateye;

import org.parceler.Parcel;

@Parcel
public class FaceRect {
    public double height;
    public double width;
    public double x;
    public double y;

    public double getHeight() {
        return height;
    }

    public double getWidth() {
        return width;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

}
