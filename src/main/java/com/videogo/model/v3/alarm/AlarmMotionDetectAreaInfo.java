package com.videogo.model.v3.alarm;

import android.util.Base64;

import org.parceler.Parcel;

/** A device's detection area: a grid of cells, of which some are selected. */
@Parcel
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

    /**
     * Reads data (Base64 of the grid's cells, row by row, one bit a cell, first cell in the high
     * bit) into selectAreaInfo [height][width], and notes whether no cell or only part of the grid
     * is selected. No data or no size means no cell selected.
     */
    public void decodeDataToArea() {
        selectAreaInfo = new boolean[Math.max(height, 0)][Math.max(width, 0)];
        byte[] bytes = data == null || data.isEmpty() ? new byte[0] : Base64.decode(data, Base64.DEFAULT);
        int selectedCount = 0;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int bit = row * width + column;
                boolean selected = bit / 8 < bytes.length && (bytes[bit / 8] & (0x80 >> (bit % 8))) != 0;
                selectAreaInfo[row][column] = selected;
                if (selected) {
                    selectedCount++;
                }
            }
        }
        isNoAreaSelect = selectedCount == 0;
        isPartAreaSelect = selectedCount > 0 && selectedCount < width * height;
    }

    /** Writes selectAreaInfo into data, the way decodeDataToArea reads it. */
    public void encodeAreaToData() {
        byte[] bytes = new byte[(width * height + 7) / 8];
        int selectedCount = 0;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                if (selectAreaInfo != null && row < selectAreaInfo.length && column < selectAreaInfo[row].length
                        && selectAreaInfo[row][column]) {
                    int bit = row * width + column;
                    bytes[bit / 8] |= 0x80 >> (bit % 8);
                    selectedCount++;
                }
            }
        }
        data = Base64.encodeToString(bytes, Base64.NO_WRAP);
        isNoAreaSelect = selectedCount == 0;
        isPartAreaSelect = selectedCount > 0 && selectedCount < width * height;
    }
}
