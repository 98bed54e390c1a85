/*
 * Holds one rectangular area for editing a detection region: its name, start point, width, height,
 * text color and whether it can be edited. The name, position and size have setters. textColor and
 * editable have only getters, so editable starts true and textColor starts at 0.
 */
package com.videogo.reactnative.bean;

/**
 * 检测区域编辑中的一个矩形区域：名称、位置、大小、文字颜色、是否可编辑
 */
public class RectangleBean {
    private String areaName;
    private float startX;
    private float startY;
    private float width;
    private float height;
    private int textColor;
    /**
     * Starts as true, so an area counts as editable unless the field is set otherwise.
     */
    private boolean editable = true;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isEditable() {
        return editable;
    }
}
