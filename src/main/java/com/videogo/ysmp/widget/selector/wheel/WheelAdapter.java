package com.videogo.ysmp.widget.selector.wheel;

/**
 * The items of a wheel, shown as text.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
