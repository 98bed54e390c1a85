/*
 * Feeds a wheel the names of a list of CityData, by position.
 */
package com.videogo.reactnative.view.selector;

import com.videogo.ysmp.widget.selector.wheel.WheelAdapter;

import java.util.List;

/**
 * 滚轮按名称显示地区
 */
public class CityWheelAdapter implements WheelAdapter {
    private List<CityData> items;

    public CityWheelAdapter(List<CityData> items) {
        this.items = items;
    }

    public void setData(List<CityData> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        // A null list counts as empty, and an index outside 0..count-1 gives null; for example,
        // index 3 on three items.
        return index >= 0 && index < getItemsCount() ? items.get(index).getName() : null;
    }
}
