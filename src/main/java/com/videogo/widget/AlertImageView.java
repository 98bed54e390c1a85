package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.playbackcomponent.util.AlertImageViewEx;

/**
 * An alarm picture: shows the one or more bitmaps of an alarm (keys "1", "2", ... of the loaded
 * map), turning from one to the next every 500 ms, as AlertImageViewEx does.
 */
public class AlertImageView extends AlertImageViewEx {

    public AlertImageView(Context context) {
        super(context);
    }

    public AlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
