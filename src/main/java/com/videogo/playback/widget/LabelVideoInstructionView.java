/*
 * Shows an instruction bubble in a full-screen overlay added to the activity's content, with the
 * bubble's top margin set just below an anchor or pulled up so it stays on screen. The constructor
 * measures the bubble's natural height once, and the clamp uses it. show adds the overlay only
 * when it is not already showing and schedules dismiss after 3000 ms on the ViewHandler; dismiss
 * cancels any pending hide task and removes the overlay in a post on the content view.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.ViewHandler;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

/**
 * 标记
 */
public class LabelVideoInstructionView extends FrameLayout implements View.OnClickListener {
    public View contentView;
    public Activity activity;
    public boolean showing = false;
  public Runnable hideTask;
    //气泡的高度
  public int contentHeight;
    public ViewHandler handler;

    public LabelVideoInstructionView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflating against this FrameLayout without attaching gives the bubble FrameLayout
        // params, which show casts to MarginLayoutParams.
        contentView = LayoutInflater.from(activity).inflate(R.layout.playback_label_instruction_layout, this, false);
        ButterKnife.bind(this, contentView);
        super.addView(contentView);
        //ContentView所占的高度
        contentView.measure(0, 0);
        // measure(0, 0) asks for the unspecified natural size, so contentHeight is the bubble's
        // own height.
        contentHeight = contentView.getMeasuredHeight();

        // A click listener makes the bubble clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        contentView.setOnClickListener(this);

        handler = new ViewHandler(this);
    }

    @Override
    public void onClick(View view) {

    }

    public void dismiss() {
        if(!activity.isFinishing()) {
            final ViewGroup parentView = (ViewGroup)activity.findViewById(android.R.id.content);
            // The removal and the reset of showing run later from the UI queue, so show stays a
            // no-op until this runnable has run.
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    removeHideCallback();
                    parentView.removeView(LabelVideoInstructionView.this);
                    showing = false;
                }
            });
        }
    }

    public boolean iShowing() {
        return showing;
    }

    public void show(View anchor) {
        if(!showing) {
            int[] sMeasuredPosition = new int[2];
            //获取Rect
            anchor.getLocationOnScreen(sMeasuredPosition);
            // Example: screen 1920, bubble 300, anchor bottom 1700; 2000 > 1920, so the top
            // becomes 1920 - 300 - 5dp of margin.
            int y = CommonUtils.dip2px(activity, 5);
            int curY = sMeasuredPosition[1] + anchor.getMeasuredHeight();
            int minY;
            if(curY + contentHeight > LocalInfo.getInstance().getScreenHeight()) {
                minY = LocalInfo.getInstance().getScreenHeight() - contentHeight - y;
            } else {
                minY = curY;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)contentView.getLayoutParams();
            marginLayoutParams.topMargin = minY;

            activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
            removeHideCallback();
            //延迟自动隐藏
            handler.postDelayed(hideTask = new LabelRunnabel(), 3000);
        }
    }

    public void show(View referAnchor, int anchorX) {
        if(!showing) {
            int[] sMeasuredPosition = new int[2];
            //获取Rect
            referAnchor.getLocationOnScreen(sMeasuredPosition);
            int y = CommonUtils.dip2px(activity, 5);
            // Here the bubble's top is the anchor's screen top plus anchorX, raised by 5dp; the
            // clamp below leaves no margin at the screen bottom.
            int curY = sMeasuredPosition[1] + anchorX - y;
            int minY;
            if(curY + contentHeight > LocalInfo.getInstance().getScreenHeight()) {
                minY = LocalInfo.getInstance().getScreenHeight() - contentHeight;
            } else {
                minY = curY;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)contentView.getLayoutParams();
            marginLayoutParams.topMargin = minY;
            activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
            removeHideCallback();
            handler.postDelayed(hideTask = new LabelRunnabel(), 3000);
        }
    }

    public final void removeHideCallback() {
        if(hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }
    }

    public class LabelRunnabel implements Runnable {
        @Override
        public void run() {
            dismiss();
        }
    }
}
