package com.videogo.widget.ezviz;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.R;

/**
 * A cover laid over a part of a screen (its parent) while its data loads: a spinner while
 * loading, then after a failure a tip that retries when tapped; dismissed once the data is shown.
 */
public class EZLoadingView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView retryText;

    EZLoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryText = new TextView(context);
        retryText.setTextColor(Color.DKGRAY);
        retryText.setGravity(Gravity.CENTER);
        retryText.setText(R.string.base_tap_to_retry);
        addView(retryText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Shows the spinner. */
    public void loading() {
        progress.setVisibility(VISIBLE);
        retryText.setVisibility(GONE);
        setOnClickListener(null);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Shows the retry tip; a tap on the cover calls listener. */
    public void retry(View.OnClickListener listener) {
        progress.setVisibility(GONE);
        retryText.setVisibility(VISIBLE);
        setOnClickListener(listener);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /** Makes the cover, added over the whole of its parent. */
    public static class Builder {
        private final Context context;
        private ViewGroup parent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public EZLoadingView create() {
            EZLoadingView view = new EZLoadingView(context);
            if (parent != null) {
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return view;
        }
    }
}
