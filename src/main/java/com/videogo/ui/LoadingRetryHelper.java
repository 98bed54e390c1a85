/*
 * Builds one cover on first use and adds it to the parent at full size. The cover is a white,
 * clickable, vertical LinearLayout holding a spinner, a message and a tip. showLoading and
 * showRetry both reuse it: each sets the margins, switches the spinner and texts, swaps the click
 * listener and brings the cover to the front. dismiss only hides the cover, so it stays in the
 * parent for the next show.
 */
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
 * The loading and retry cover that the base screens lay over their content (less the pixels given
 * above and below it): a spinner with a message while loading, a message and a tip that retries
 * when tapped after a failure.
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
        // Built once. Later shows only change its contents, so the parent holds one cover however
        // many times it is shown.
        if (cover != null) {
            return;
        }
        Context context = parent.getContext();
        cover = new LinearLayout(context);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.WHITE);
        // The cover is clickable even while loading, so taps on it do not reach the content
        // beneath.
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
        // FrameLayout.LayoutParams is a MarginLayoutParams, which place() relies on when it casts
        // the cover's params.
        parent.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void setText(TextView view, int resId) {
        // Resource id 0 means no text: the view is emptied and set to GONE, so it takes no space.
        // Any other id shows its string.
        view.setText(resId == 0 ? "" : view.getContext().getString(resId));
        view.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    /** The cover leaves that many pixels of the content uncovered above and below it (a header, a bar). */
    private void place(int top, int bottom) {
        // For example, top 120 and bottom 0 leave a 120-pixel header visible above the cover,
        // which fills the rest of the parent.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cover.getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        cover.setLayoutParams(params);
    }

    void showLoading(int top, int bottom) {
        ensureCover();
        place(top, bottom);
        progress.setVisibility(View.VISIBLE);
        setText(message, R.string.base_loading);
        setText(tip, 0);
        // The listener is cleared while loading, so a tap on the spinner cannot start a retry left
        // over from an earlier failure.
        cover.setOnClickListener(null);
        cover.setVisibility(View.VISIBLE);
        // bringToFront moves the cover to the end of the parent's children, so it is drawn above
        // views added after it.
        cover.bringToFront();
    }

    void showRetry(int top, int bottom, final View.OnClickListener listener) {
        ensureCover();
        place(top, bottom);
        progress.setVisibility(View.GONE);
        setText(message, R.string.base_load_fail);
        setText(tip, R.string.base_tap_to_retry);
        cover.setOnClickListener(listener);
        cover.setVisibility(View.VISIBLE);
        cover.bringToFront();
    }

    void dismiss() {
        if (cover != null) {
            // The cover is hidden, not removed, so the next show reuses it.
            cover.setVisibility(View.GONE);
        }
    }

    boolean isShowing() {
        // True only when the cover is visible and its message has text. A cover that was never
        // built counts as not showing.
        return cover != null && cover.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(message.getText());
    }
}
