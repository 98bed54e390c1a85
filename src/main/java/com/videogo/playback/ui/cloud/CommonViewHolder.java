/*
 * Holds the cloud-playback controls shared by both orientations: a horizontal list of clips, a
 * time bar, a zoom seek bar and action buttons. A subclass binds the view fields and then calls
 * initCommonView, which sizes the list's edge padding, installs scroll tracking and maps the zoom
 * bar onto the time bar's factor range. The scroll listener and scrollCloudListView share the
 * target fields and pendingScrollMode. A scroll to an item that is not yet laid out is stored, and
 * the next onScrolled finishes it once the item is a child. Clicks other than zoom are passed on
 * to the plugin.
 */
package com.videogo.playback.ui.cloud;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.recyclerview.EZDefaultItemAnimator;

public class CommonViewHolder {
    @BindView(2131427610)
    public RecyclerView mCloudListView;
    @BindView(2131427616)
    public HistoryTimeBar mHistoryTimeBar;
    @BindView(2131427604)
    public ViewGroup mCloudBarLayout;
    @BindView(2131428049)
    public View mIndicatorView;
    @BindView(2131427923)
    public ImageButton mForwardButton;
    @BindView(2131429005)
    public ImageButton mZoomButton;
    @BindView(2131429004)
    public SeekBar mZoomBar;
    @BindView(R2.id.capture_button)
    public ImageButton mCaptureButton;
    @BindView(R2.id.record_button)
    public ImageButton mRecordButton;

    /**
     * Per-step factor multiplier. Raised to the 1000th power it equals minFactor / maxFactor, so
     * bar progress 0 stands for the maximum factor and 1000 for the minimum.
     */
    public double zoomRatio;

    /**
     * Adapter position of the item under the list's horizontal centre, and the fraction of its
     * width left of that centre. onScrolled updates these only while no jump is pending.
     */
    public int mScrollPosition = 0;
    public double mScrollOffset = 0;

    /**
     * Destination of the latest scrollCloudListView call, kept so onScrolled can finish the jump
     * once the item is laid out.
     */
    public int mTargetScrollPosition = 0;
    public double mTargetScrollOffset = 0;
    // 0: no pending scroll, 1: smooth scroll pending, 2: instant scroll pending
    public int pendingScrollMode = 0;
    // Extra shift applied when a pending scroll is finished: 1dp without checkEdge, 0 otherwise.
    private int mTargetEdgeAdjustment = 0;

    /**
     * Gap in pixels (2dp) placed on each side of every item, except the outer side of the first
     * and last items.
     */
    public int itemSpacing;
    /**
     * Half the display width in portrait or half its height in landscape. It pads before the first
     * item and after the last so they can be scrolled toward the middle.
     */
    public int edgeOffset;
    public CloudPlaybackPlugin plugin;
    public LinearLayoutManager layoutManager;

    /**
     * No views are bound here; the view fields stay null until a subclass binds them, which must
     * happen before initCommonView.
     */
    public CommonViewHolder(CloudPlaybackPlugin plugin, LayoutInflater inflater, ViewGroup rootView) {
        this.plugin = plugin;
        itemSpacing = CommonUtils.dip2px(this.plugin.getContext(), 2);
    }

    public void initCommonView(View rootView, boolean isLandscape) {
        DisplayMetrics dm = plugin.getResources().getDisplayMetrics();
        if (isLandscape) {
            edgeOffset = dm.heightPixels / 2;
        } else {
            edgeOffset = dm.widthPixels / 2;
        }
        initRecyclerView(isLandscape);
        mRecordButton.setTag(R.id.tag_key_value, false);
        mHistoryTimeBar.setTag(R.id.tag_key_flag, isLandscape);
        mForwardButton.setTag(R.id.tag_key_forward_video, true);
        mZoomBar.setTag(R.id.tag_key_flag, isLandscape);

        double minFactor = mHistoryTimeBar.getMinFactor();
        double maxFactor = mHistoryTimeBar.getMaxFactor();
        // Example: minFactor 1 and maxFactor 1000 give zoomRatio ≈ 0.99312, since 0.99312^1000 ≈
        // 0.001.
        zoomRatio = Math.pow(minFactor / maxFactor, 0.001);
        mZoomBar.setTag(R.id.tag_key_value, zoomRatio);
        mZoomBar.setMax(1000);
    }

    public void initRecyclerView(final boolean isLandscape) {
        mCloudListView.setTag(R.id.tag_key_view, mIndicatorView);
        mCloudListView.setTag(R.id.tag_key_play_drag, false);
        mCloudListView.setTag(R.id.tag_key_flag, isLandscape);
        // Kept in a field because onScrolled and scrollCloudListView read this manager directly,
        // so it must be set before any scroll happens.
        layoutManager = new LinearLayoutManager(plugin.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mCloudListView.setLayoutManager(layoutManager);
        mCloudListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets edgeOffset on its left and the last item gets it on its
                // right; all others get itemSpacing on both sides. A single item gets edgeOffset
                // on both sides.
                int position = parent.getChildAdapterPosition(view);
                outRect.set(position == 0 ? edgeOffset : itemSpacing, 0, position == state.getItemCount() - 1 ? edgeOffset : itemSpacing, 0);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                c.drawColor(isLandscape ? Color.BLACK : Color.TRANSPARENT);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            }
        });
        mCloudListView.setItemAnimator(new EZDefaultItemAnimator());
        mCloudListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = CommonViewHolder.this.layoutManager;
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Scans children from the last one back, so the first child whose left edge is at
                // or before the centre is the one spanning it. Example: width 1000 and child 2 at
                // left 450 with width 200 give position first + 2 and offset (500 - 450) / 200 =
                // 0.25.
                if (pendingScrollMode == 0) {
                    int midPoint = recyclerView.getWidth() / 2;
                    for (int i = recyclerView.getChildCount() - 1; i > -1; i--) {
                        View childView = recyclerView.getChildAt(i);
                        int childLeft = childView.getLeft();
                        if (childLeft <= midPoint) {
                            mScrollPosition = firstVisiblePosition + i;
                            mScrollOffset = (double) (midPoint - childLeft) / childView.getWidth();
                            break;
                        }
                    }
                }
                if (pendingScrollMode != 0) {
                    int scrollState = pendingScrollMode;
                    // Cleared before scrolling, so the onScrolled caused by this scrollBy records
                    // the centre instead of re-running the jump. If the target is still not a
                    // child, the request stays pending.
                    View targetView = mCloudListView.getChildAt(mTargetScrollPosition - firstVisiblePosition);
                    if (targetView != null) {
                        pendingScrollMode = 0;
                        if (scrollState == 1) {
                            // The delta brings the point at mTargetScrollOffset of the target's
                            // width to the list centre, plus the edge adjustment. Example: left
                            // 800, width 200, offset 0.5 and list width 1000 give 800 + 100 - 500
                            // = 400 px.
                            recyclerView.smoothScrollBy(targetView.getLeft() + (int) (targetView.getWidth() * mTargetScrollOffset) - layoutManager.getWidth() / 2 + mTargetEdgeAdjustment, 0);
                        } else {
                            recyclerView.scrollBy(targetView.getLeft() + (int) (targetView.getWidth() * mTargetScrollOffset) - layoutManager.getWidth() / 2 + mTargetEdgeAdjustment, 0);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

        });
    }

    /**
     * Clamps the offset to the item's bounds.
     */
    public void scrollCloudListView(int position, double offset, boolean smooth) {
        scrollCloudListView(position, offset, smooth, true);
    }

    public void scrollCloudListView(int position, double offset, boolean smooth, boolean checkEdge) {
        // Negative positions are ignored and leave any earlier pending jump unchanged.
        if (position < 0) {
            return;
        }
        // With checkEdge the offset is clamped to 0..1 and no extra shift is used. Without it the
        // offset may point outside the item, and 1dp is added to the delta.
        if (checkEdge) {
            offset = Math.min(Math.max(offset, 0), 1);
        }
        mTargetScrollPosition = position;
        mTargetScrollOffset = offset;
        // The child index is position minus the first visible position. getChildAt returns null
        // when that index is outside the current children, which selects the pending path.
        View targetView = mCloudListView.getChildAt(mTargetScrollPosition - layoutManager.findFirstVisibleItemPosition());
        int edgeAdjustment = checkEdge ? 0 : CommonUtils.dip2px(plugin.getContext(), 1);
        mTargetEdgeAdjustment = edgeAdjustment;
        if (targetView != null) {
            // The target is already a child, so it scrolls at once with the same delta formula as
            // onScrolled and drops any pending jump.
            pendingScrollMode = 0;
            LogUtil.d("scrollCloudListView1111", targetView.getLeft() + "  " + targetView.getWidth() + "  " + mTargetScrollOffset + "  " + layoutManager.getWidth() / 2 + "  " + edgeAdjustment);
            if (smooth) {
                mCloudListView.smoothScrollBy(targetView.getLeft() + (int) (targetView.getWidth() * mTargetScrollOffset) - layoutManager.getWidth() / 2 + edgeAdjustment, 0);
            } else {
                mCloudListView.scrollBy(targetView.getLeft() + (int) (targetView.getWidth() * mTargetScrollOffset) - layoutManager.getWidth() / 2 + edgeAdjustment, 0);
            }
        } else {
            // First the target is brought into the layout. Then onScrolled applies the fine offset
            // using the stored mode: 1 for smooth, 2 for instant.
            pendingScrollMode = smooth ? 1 : 2;
            if (smooth) {
                mCloudListView.smoothScrollToPosition(mTargetScrollPosition);
            } else {
                mCloudListView.scrollToPosition(mTargetScrollPosition);
            }
        }
    }

    public void scollToLastView(boolean report) {

    }

    /**
     * The bar and the button swap places. The button becomes INVISIBLE, so it keeps its layout
     * space.
     */
    public void setZoomMode(boolean zoomMode) {
        mZoomBar.setVisibility(zoomMode ? View.VISIBLE : View.GONE);
        mZoomButton.setVisibility(zoomMode ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R2.id.zoom_button, R2.id.forward_button, R2.id.capture_button, R2.id.record_button})
    public void onCommonClick(View view) {
        if (view.getId() == R.id.zoom_button) {
            // Sets bar progress from the current factor, the inverse of zoomRatio^progress =
            // factor / maxFactor. With the example range, factor 31.62 gives progress 500.
            mZoomBar.setProgress((int) Math.round(Math.log((double) mHistoryTimeBar.getFactor() / mHistoryTimeBar.getMaxFactor()) / Math.log(zoomRatio)));
            setZoomMode(true);
        } else {
            // Forward, capture and record clicks go to the plugin unchanged.
            plugin.onClick(view);
        }
    }
}
