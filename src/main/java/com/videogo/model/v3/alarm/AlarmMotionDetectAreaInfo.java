package com.videogo.model.v3.alarm;

public class AlarmMotionDetectAreaInfo {
    public String data;
    public int height;
    public boolean[][] selectAreaInfo;
    public String type;
    public int width;
    public boolean isNoAreaSelect;
    public boolean isPartAreaSelect;

    public String getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public boolean[][] getSelectAreaInfo() {
        return selectAreaInfo;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isNoAreaSelect() {
        return isNoAreaSelect;
    }

    public boolean isPartAreaSelect() {
        return isPartAreaSelect;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelectAreaInfo(boolean[][] selectAreaInfo) {
        this.selectAreaInfo = selectAreaInfo;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public void setType(String type) {
        this.type = type;
    }

}
