package com.videogo.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.R;

/**
 * The loading and retry cover that the base screens lay over their content: a spinner with a
 * message while loading, a message and a tip that retries when tapped after a failure.
 */
class LoadingRetryHelper {
    private final ViewGroup parent;
    private LinearLayout cover;
    private ProgressBar progress;
    private TextView message;
    private TextView tip;

    LoadingRetryHelper(ViewGroup parent) {
        this.parent = parent;
    }

    private void ensureCover() {
        if (cover != null) {
            return;
        }
        Context context = parent.getContext();
        cover = new LinearLayout(context);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.WHITE);
        cover.setClickable(true);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        tip = new TextView(context);
        tip.setTextColor(Color.GRAY);
        tip.setGravity(Gravity.CENTER);
        cover.addView(progress);
        cover.addView(message);
        cover.addView(tip);
        parent.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void setText(TextView view, int resId) {
        view.setText(resId == 0 ? "" : view.getContext().getString(resId));
        view.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    void showLoading(int messageId, int messageTip) {
        ensureCover();
        progress.setVisibility(View.VISIBLE);
        setText(message, messageId == 0 ? R.string.base_loading : messageId);
        setText(tip, messageTip);
        cover.setOnClickListener(null);
        cover.setVisibility(View.VISIBLE);
        cover.bringToFront();
    }

    void showRetry(int messageId, int messageTip, final View.OnClickListener listener) {
        ensureCover();
        progress.setVisibility(View.GONE);
        setText(message, messageId == 0 ? R.string.base_load_fail : messageId);
        setText(tip, messageTip == 0 ? R.string.base_tap_to_retry : messageTip);
        cover.setOnClickListener(listener);
        cover.setVisibility(View.VISIBLE);
        cover.bringToFront();
    }

    void dismiss() {
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    boolean isShowing() {
        return cover != null && cover.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(message.getText());
    }
}
