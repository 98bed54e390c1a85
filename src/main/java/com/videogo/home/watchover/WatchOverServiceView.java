package com.videogo.home.watchover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The home page's watch-over (trustee) service badge. Tapping it unfolds a panel with the service
 * description and tapping again folds it; the listener hears each change (the page dims its
 * background while it is unfolded).
 */
public class WatchOverServiceView extends FrameLayout {
    private final TextView badgeTv;
    private final TextView descTv;
    private boolean expanded;
    private OnExpandedListener onExpandedListener;

    public WatchOverServiceView(Context context) {
        this(context, null);
    }

    public WatchOverServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeTv = new TextView(context);
        descTv = new TextView(context);
        descTv.setVisibility(GONE);
        addView(badgeTv);
        addView(descTv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showByIsExpanded(!expanded);
            }
        });
        setVisibility(GONE);
    }

    public void setOnExpandedListener(OnExpandedListener onExpandedListener) {
        this.onExpandedListener = onExpandedListener;
    }

    /** Shows the badge with its status text and the description its panel unfolds. */
    public void setServiceInfo(CameraWatchOverServiceInfo info) {
        if (info == null || !info.isShow) {
            reset();
            return;
        }
        badgeTv.setText(info.statusDesc);
        if (info.statusIcn != 0) {
            badgeTv.setCompoundDrawablesWithIntrinsicBounds(info.statusIcn, 0, 0, 0);
        }
        descTv.setText(info.statusDesc);
        setVisibility(VISIBLE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Unfolds or folds the panel and tells the listener when that changes anything. */
    public void showByIsExpanded(boolean isExpanded) {
        if (expanded == isExpanded) {
            return;
        }
        expanded = isExpanded;
        descTv.setVisibility(isExpanded ? VISIBLE : GONE);
        if (onExpandedListener != null) {
            onExpandedListener.onExpanded(isExpanded);
        }
    }

    /** Folds and hides the badge. */
    public void reset() {
        showByIsExpanded(false);
        badgeTv.setText(null);
        descTv.setText(null);
        setVisibility(GONE);
    }

    public void onDestroy() {
        onExpandedListener = null;
        setOnClickListener(null);
    }

    public interface OnExpandedListener {
        void onExpanded(boolean isExpanded);
    }
}
