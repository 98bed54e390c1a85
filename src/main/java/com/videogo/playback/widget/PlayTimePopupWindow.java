/*
 * Shows a single text label, centred horizontally above an anchor view, in a full-screen overlay
 * added to the activity's content. The constructor measures its size once and show uses it for
 * placement. dismiss removes it at once unless the activity is finishing.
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
 * @功能: 播放控件的时间提示控件
 */
public class PlayTimePopupWindow extends FrameLayout {
    public TextView textView;
    public Activity activity;
    public int width;
    public int height;

    public PlayTimePopupWindow(Activity activity, CharSequence text) {
        super(activity);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setBackgroundResource(R.drawable.speed_video_bg_2x);
        textView.setGravity(Gravity.CENTER);
        //文字大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setPadding(0, CommonUtils.dip2px(activity, 10), 0, CommonUtils.dip2px(activity, 16));
        super.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //测量文字控件的宽高
        textView.measure(0, 0);

        //把测量的宽度高度复制给PlayTimePopupWindow
        height = textView.getMeasuredHeight();
        width = textView.getMeasuredWidth();
    }

    public void dismiss() {
        if(!activity.isFinishing()) {
            //获取parentView
            ViewGroup parentView = (ViewGroup)activity.findViewById(android.R.id.content);
            parentView.removeView(this);
        }
    }

    public void show(View anchor) {
        int[] sMeasuredPosition = new int[2];
        //获取Rect
        anchor.getLocationOnScreen(sMeasuredPosition);
        anchor.getHeight();
        // Centres the label over the anchor: an anchor at x 100 and 60 wide, with a label 80 wide,
        // gives 100 + 30 - 40 = 90.
        int x = sMeasuredPosition[0] + anchor.getWidth() / 2 - width / 2;
        // The label's bottom sits on the anchor's top, raised further by the navigation bar
        // height.
        int y = sMeasuredPosition[1] - height - LocalInfo.getInstance().getNavigationBarHeight();
        MarginLayoutParams layoutParams = (MarginLayoutParams)textView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // Full-size layout params let the margins act as positions within the content area.
        activity.addContentView(PlayTimePopupWindow.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
