/*
 * Subclasses the base wheel so that change listeners receive this subclass type.
 */
package com.videogo.reactnative.view.selector.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 选择器滚轮，监听回调本类型的滚轮
 */
public class WheelView extends com.videogo.ysmp.widget.selector.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.videogo.ysmp.widget.selector.wheel.OnWheelChangedListener() {
            @Override
            public void onChanged(com.videogo.ysmp.widget.selector.wheel.WheelView wheel, int oldValue, int newValue) {
                // The base listener gets the base-typed wheel, but WheelView.this is passed
                // instead, so the listener needs no cast; the old and new values pass through
                // unchanged.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
