/*
 * Shows a one-line text label centred on an anchor view in a full-screen overlay on the activity's
 * content. setText re-measures the label so the next show centres it at its new size, and dismiss
 * removes the overlay in a post on the content view unless the activity is finishing.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.videogo.playback.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

/**
 * @功能: 播放时间缩放提示控件
 */
public class PlayTimeScalePopupWindow extends FrameLayout {
    public TextView textView;
    public Activity activity;
    public int width;
    public int height;

    public PlayTimeScalePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setBackgroundResource(R.drawable.playback_time_selector);
        textView.setGravity(Gravity.CENTER);
        //文字大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        //设置为单行
        textView.setSingleLine();
        // Fixed 30dp height with 10dp side padding, so only the width follows the text.
        textView.setHeight(CommonUtils.dip2px(activity, 30));
        textView.setPadding(CommonUtils.dip2px(activity, 10), 0, CommonUtils.dip2px(activity, 10), 0);
        super.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //测量文字控件的宽高
        textView.measure(0, 0);

        //把测量的宽度高度复制给PlayTimeScalePopupWindow
        height = textView.getMeasuredHeight();
        width = textView.getMeasuredWidth();
    }

    public void dismiss() {
        if(!activity.isFinishing()) {
            final ViewGroup parentView = (ViewGroup)activity.findViewById(android.R.id.content);
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    // The removal is posted to the content view's queue rather than done at once.
                    parentView.removeView(PlayTimeScalePopupWindow.this);
                }
            });
        }
    }

    public void setText(String text) {
        textView.setText(text);
        // The new size affects only the placement on the next show; the margins of a label already
        // shown stay as they were.
        textView.measure(0, 0);
        height = textView.getMeasuredHeight();
        width = textView.getMeasuredWidth();
    }

    public void show(View anchor) {
        int[] sMeasuredPosition = new int[2];
        //获取Rect
        anchor.getLocationOnScreen(sMeasuredPosition);

        // Example: an anchor at x 200 and 100 wide, with a label 90 wide, gives 200 + 50 - 45 =
        // 205.
        int x = sMeasuredPosition[0] + anchor.getWidth() / 2 - width / 2;
        // Vertically centred too: anchor top 500, height 40 and a label 30 high give 500 - 15 + 20
        // = 505, minus the navigation bar height.
        int y = sMeasuredPosition[1] - height / 2 + anchor.getHeight() / 2 - LocalInfo.getInstance().getNavigationBarHeight();
        MarginLayoutParams layoutParams = (MarginLayoutParams)textView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        activity.addContentView(PlayTimeScalePopupWindow.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
