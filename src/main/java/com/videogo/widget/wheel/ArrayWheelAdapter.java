package com.videogo.widget.wheel;

/**
 * Wheel items from an array, each shown as its string.
 */
public class ArrayWheelAdapter<T> extends com.videogo.ysmp.widget.selector.wheel.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(T[] items) {
        super(items);
    }
}
