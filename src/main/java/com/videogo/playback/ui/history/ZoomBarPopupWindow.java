/*
 * Shows a text tip beside an anchor view as a full-screen overlay in the activity's content area.
 * The constructor builds and measures the TextView once. show positions the tip with margins to
 * the left of the anchor, centred vertically, and dismiss removes the overlay.
 */
package com.videogo.playback.ui.history;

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

public class ZoomBarPopupWindow extends FrameLayout {
    public int textWidth;
    public int textHeight;
    public Activity activity;
    public TextView textView;

    public ZoomBarPopupWindow(Activity activity, CharSequence text) {
        super(activity);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setBackgroundResource(R.drawable.tips_bg_magnify_2x);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setHeight(CommonUtils.dip2px(activity, 40));
        textView.setText(text);
        textView.setPadding(CommonUtils.dip2px(activity, 10), 0, CommonUtils.dip2px(activity, 20), 0);
        super.addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The text view is measured with no size limits, so textWidth and textHeight hold the
        // natural size that show uses for positioning.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        textHeight = textView.getMeasuredHeight();
        textWidth = textView.getMeasuredWidth();
    }

    public void dismiss() {
        if (!activity.isFinishing()) {
            ViewGroup rootContainer = activity.findViewById(android.R.id.content);
            rootContainer.removeView(this);
        }
    }

    public void show(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int height = anchorView.getHeight();

        // For example, an anchor at screen x 500 with textWidth 200 gives leftMargin 300, so the
        // tip's right edge meets the anchor's left edge.
        int x = location[0] - textWidth;
        // Centres the tip on the anchor: anchor top 800, height 60 and textHeight 100 give 780,
        // and then the navigation bar height is subtracted.
        int y = location[1] + height / 2 - textHeight / 2 - LocalInfo.getInstance().getNavigationBarHeight();

        // The cast holds because addView in the constructor gave the text view FrameLayout params,
        // which carry margins.
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) textView.getLayoutParams());
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;

        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
