/*
 * Installs its own scroll listener in each constructor; that listener forwards every event to the
 * one given through setOnScrollListener and then recomputes the shadow. The shadow belongs to the
 * nearest pinned position at or above the first visible row. It is a fresh adapter view for that
 * position, measured to the list's inner width and laid out by hand. It is rebuilt only when the
 * section changes and is dropped when the adapter or its data changes. dispatchDraw paints it at
 * the top; when a listener takes the shadow instead, its translationY carries the push-up offset.
 */
package com.videogo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows (those the adapter calls pinned) stay at the top while their section
 * scrolls by: a copy of the section row (the shadow) is drawn over the list, pushed up by the next
 * section. With an OnPinnedShadowListener the shadow is handed to it to show instead.
 */
public class PinnedSectionListView extends ListView {

    /** The adapter of a pinned list: which view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public interface OnPinnedShadowListener {
        void onCreatePinnedShadow(View shadowView);

        void onDestroyPinnedShadow(View shadowView);
    }

    private View shadowView;
    private int shadowPosition = -1;
    private int shadowOffset;
    private OnPinnedShadowListener onPinnedShadowListener;
    /** Whether the list draws the shadow itself (when no listener shows it). */
    private boolean shadowVisible = true;
    private OnScrollListener delegateOnScrollListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            destroyShadow();
        }

        @Override
        public void onInvalidated() {
            destroyShadow();
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updateShadow(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    /**
     * Callers cannot replace the internal listener; theirs is only stored and called from it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateOnScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    public void setOnPinnedShadowListener(OnPinnedShadowListener listener) {
        onPinnedShadowListener = listener;
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        // Positions out of range, or any adapter that is not a PinnedSectionListAdapter, count as
        // not pinned, so the backward search finds nothing.
        if (!(adapter instanceof PinnedSectionListAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updateShadow(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            destroyShadow();
            return;
        }
        int section = -1;
        // Walks back from the first visible row to the section row it falls under.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(i)) {
                section = i;
                break;
            }
        }
        // No shadow is shown when no section lies above, or when the section row itself is the
        // first visible row with its top at or below 0, because the real row is already fully
        // shown there.
        if (section < 0 || (section == firstVisibleItem && getChildAt(0) != null && getChildAt(0).getTop() >= 0)) {
            destroyShadow();
            return;
        }
        // The same shadow view is kept across scroll events within one section.
        if (section != shadowPosition) {
            destroyShadow();
            createShadow(section);
        }
        // the next section pushes the shadow up
        shadowOffset = 0;
        // Only the first pinned row below the top is checked. When its top is above the shadow's
        // bottom, the shadow rises by the overlap: a 40 px shadow with the next section at top 25
        // gives shadowOffset -15.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(firstVisibleItem + i)) {
                View next = getChildAt(i);
                if (next != null && shadowView != null && next.getTop() < shadowView.getHeight()) {
                    shadowOffset = next.getTop() - shadowView.getHeight();
                }
                break;
            }
        }
        if (shadowView != null && onPinnedShadowListener != null) {
            shadowView.setTranslationY(shadowOffset);
        }
        invalidate();
    }

    private void createShadow(int position) {
        // A null convertView offers no recycled view, so the adapter supplies a separate view
        // rather than one the list is showing.
        View view = getAdapter().getView(position, null, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed height in the row's layout params is applied exactly; otherwise the row takes
        // the height its content asks for.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        shadowView = view;
        shadowPosition = position;
        if (onPinnedShadowListener != null) {
            onPinnedShadowListener.onCreatePinnedShadow(view);
        }
    }

    private void destroyShadow() {
        if (shadowView != null) {
            View old = shadowView;
            shadowView = null;
            // Resetting to -1 makes the next update build a new shadow even for the same section.
            shadowPosition = -1;
            if (onPinnedShadowListener != null) {
                onPinnedShadowListener.onDestroyPinnedShadow(old);
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so data changes drop a shadow
        // built from stale rows.
        ListAdapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        destroyShadow();
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowView != null && shadowVisible && onPinnedShadowListener == null) {
            int save = canvas.save();
            // The shadow is placed inside the padding and shifted by shadowOffset, and drawing is
            // limited to the shadow's measured size.
            canvas.translate(getPaddingLeft(), getPaddingTop() + shadowOffset);
            canvas.clipRect(0, 0, shadowView.getWidth(), shadowView.getHeight());
            drawChild(canvas, shadowView, getDrawingTime());
            canvas.restoreToCount(save);
        }
    }
}
