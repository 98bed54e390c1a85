/*
 * Told when a wheel's selection moves from oldValue to newValue.
 */
package com.videogo.reactnative.view.selector.wheel;

/**
 * 滚轮选中项变化
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
