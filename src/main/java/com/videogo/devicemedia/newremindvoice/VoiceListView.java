/*
 * A voice list that adds only the two standard view constructors; all its behaviour comes from
 * UnscrollableListView.
 */
package com.videogo.devicemedia.newremindvoice;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.UnscrollableListView;

/**
 * 语音列表：在可滚动的页面中完整显示所有语音
 */
public class VoiceListView extends UnscrollableListView {
    public VoiceListView(Context context) {
        super(context);
    }

    public VoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
