package com.videogo.playback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The cloud video list's weekly report bar: the component's bar (its title, text and image) as the
 * older cloud video screen lays it out.
 */
public class CloudWeeklyLayout extends com.videogo.playbackcomponent.widget.CloudWeeklyLayout {

    public CloudWeeklyLayout(Context context) {
        super(context);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
