/*
 * Extends RecyclerView so a list position can be scrolled to a chosen pixel offset below the top,
 * either immediately or animated, and so size changes are reported to a registered listener. An
 * animated offset scroll runs in two stages: a snap-to-start smooth scroller first brings the item
 * to the top. Then the scroll listener installed by initSmoothScrollListener applies the offset
 * once scrolling goes idle. The pending position and offset fields carry the request between those
 * stages, so initSmoothScrollListener must run before smooth requests take the animated path.
 */
package com.videogo.playbackcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.util.LogUtil;

/**
 * 可缩放的 RecyclerView
 */
@SuppressLint("ClickableViewAccessibility")
public class YsZoomRecyclerView extends RecyclerView {

    private static final String TAG = "YsZoomRecyclerView";
    public Context context = null;

    /**
     * Offset still to be applied when the smooth scroll settles; zero means nothing is pending.
     */
    public int pendingOffset = 0;
    public int pendingPosition = -1;
    public LinearSmoothScroller smoothScroller = null;

    public YsZoomRecycleViewListener listener = null;;

    public YsZoomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public YsZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YsZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 初始化可以指定顶部位置的滚动
     */
    public void initSmoothScrollListener() {
        // Snapping to start lines the target item's top up with the list's top, which is the base
        // the later offset is measured from.
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: a request for position 5 with offset 120 first lands item 5 at the top,
                // then on idle jumps it to 120 px below; resetting to zero stops later idle events
                // from repeating the jump.
                if (pendingOffset != 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 可以在自定义滚动后设置正确的偏移量
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(pendingPosition, pendingOffset);
                    pendingOffset = 0;
                }
            }
        });
    }

    /**
     * 指定顶部位置的滚动方法，也可以直接调用scrollToPositionWithOffset
     *
     * @param position 指定滚动到的位置
     * @param offset 期望展示的有一项的偏移
     * @param smooth 是否需要平滑滚动
     */
    public void smoothScrollWithOffset(int position, int offset, boolean smooth) {
        // Falls back to an immediate jump when smoothing is off or initSmoothScrollListener was
        // never called; both paths assume a LinearLayoutManager.
        if (!smooth || null == smoothScroller) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            pendingPosition = position;
            pendingOffset = offset;
            LogUtil.debugLog(TAG, "smoothScrollWithOffset with scroll. position " + position + ", offset " + offset);
            smoothScroller.setTargetPosition(position);
            getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires for any size change, including width-only ones.
        if (null != listener) {
            LogUtil.debugLog(TAG, "size changed. oldh " + oldh + ", h " + h);
            listener.heightChanged();
        }

    }

    /**
     * 绑定高度监听
     *
     * 当高度发生改变的时候会触发
     *
     * @see #onSizeChanged(int, int, int, int)
     */
    public void setYsZoomRecycleViewListener(YsZoomRecycleViewListener listener) {
        this.listener = listener;
    }

    public interface YsZoomRecycleViewListener {

        /**
         * 高度发生改变
         */
        void heightChanged();

        /**
         * 开放 zoom 的缩放幅度给业务方
         */
        void zoomScale(float scale);
    }
}
