package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The header (or footer) shown while a PullToRefreshBase is pulled: told how far it is pulled
 * and each change of state.
 */
public abstract class LoadingLayout extends FrameLayout {
    protected final boolean headerOrFooter;
    protected final PullToRefreshBase.Orientation orientation;
    private boolean refreshDisabled;

    public LoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
        super(context);
        this.headerOrFooter = headerOrFooter;
        this.orientation = orientation;
    }

    public void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    public boolean isHeader() {
        return headerOrFooter;
    }

    /** The size the layout takes in the pull direction. */
    public int getContentSize(PullToRefreshBase.Orientation orientation) {
        return orientation == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
    }

    /** Pulled this far, as a share of the layout's size (1 = fully shown). */
    public abstract void onPull(float scaleOfLayout);

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    public abstract void reset();

    /** No more refreshes from this side (a footer at the end of the list). */
    public void disableRefresh() {
        refreshDisabled = true;
    }

    public void enableRefresh() {
        refreshDisabled = false;
    }

    public boolean isRefreshDisabled() {
        return refreshDisabled;
    }

    /** Each move of the finger while pulling. */
    public void onMove(float offset, float lastY, float currentY, IPullToRefresh.Mode currentMode,
            IPullToRefresh.State currentState) {
    }

    /** The finger was lifted. */
    public void onUpAction() {
    }
}
