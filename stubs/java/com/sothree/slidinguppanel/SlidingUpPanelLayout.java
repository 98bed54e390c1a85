// Stands in for the sliding-up panel library (com.sothree.slidinguppanel): its only build on the
// registry is made on the old support library, which can't be had here. A plain layout: its first
// child fills it, its second child is the panel, which shows panelHeight pixels at the bottom when
// collapsed and slides up over the first child to the anchor point or to the top. Dragging the drag
// view (or the panel) moves it; on release it settles at once to the nearest of collapsed, anchored
// and expanded. No animation.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> mListeners = new ArrayList<>();
    private final Paint mCoveredFadePaint = new Paint();
    private final int mTouchSlop;
    private PanelState mState = PanelState.COLLAPSED;
    private float mSlideOffset;
    private float mAnchorPoint = 1.0f;
    private int mPanelHeight;
    private int mParallaxOffset;
    private int mCoveredFadeColor = Color.TRANSPARENT;
    private View mDragView;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed only to the superclass. The library reads its umano XML attributes,
     * such as panel height and fade colour, and falls back to a 68dp panel and a translucent black
     * fade. This stub reads none of them, so it starts with a 0-pixel panel and a transparent fade
     * until the setters are called.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public PanelState getPanelState() {
        return mState;
    }

    /** Moves the panel to the state's place (DRAGGING only marks a drag in progress). */
    public void setPanelState(PanelState state) {
        // The library throws this exception for DRAGGING as well as null. It also returns without
        // change when the state is already current or a drag is under way. This stub accepts
        // DRAGGING and leaves the offset as it is for it. It also relays the panel and notifies
        // slide listeners even when the state does not change.
        if (state == null) {
            throw new IllegalArgumentException("Panel state cannot be null");
        }
        switch (state) {
            case EXPANDED:
                mSlideOffset = 1.0f;
                break;
            case COLLAPSED:
                mSlideOffset = 0.0f;
                break;
            case ANCHORED:
                mSlideOffset = mAnchorPoint;
                break;
            case HIDDEN:
                mSlideOffset = 0.0f;
                break;
            default:
                break;
        }
        requestLayout();
        invalidate();
        View panel = getPanel();
        if (panel != null) {
            dispatchSlide(panel);
        }
        setStateInternal(state);
    }

    public float getAnchorPoint() {
        return mAnchorPoint;
    }

    /** The offset (0 collapsed .. 1 expanded) at which the panel stops when ANCHORED. */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            mAnchorPoint = anchorPoint;
            if (mState == PanelState.ANCHORED) {
                mSlideOffset = anchorPoint;
                requestLayout();
                invalidate();
                if (getPanel() != null) {
                    dispatchSlide(getPanel());
                }
            }
        }
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    public void setPanelHeight(int panelHeight) {
        mPanelHeight = panelHeight;
        requestLayout();
    }

    /** How far the first child moves up as the panel opens fully, in pixels. */
    public void setParallaxOffset(int parallaxOffset) {
        mParallaxOffset = parallaxOffset;
        requestLayout();
    }

    /** The colour laid over the first child as the panel opens (faded in with the offset). */
    public void setCoveredFadeColor(int color) {
        mCoveredFadeColor = color;
        invalidate();
    }

    public int getCoveredFadeColor() {
        return mCoveredFadeColor;
    }

    public void setDragView(View dragView) {
        mDragView = dragView;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** How far the panel's top travels between collapsed and expanded. */
    private int getSlideRange() {
        View panel = getPanel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - mPanelHeight);
    }

    private int panelTop() {
        int height = getMeasuredHeight() - getPaddingBottom();
        if (mState == PanelState.HIDDEN) {
            return height;
        }
        return height - mPanelHeight - (int) (mSlideOffset * getSlideRange());
    }

    private void setStateInternal(PanelState state) {
        PanelState previous = mState;
        if (previous == state) {
            return;
        }
        mState = state;
        List<PanelSlideListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    private void dispatchSlide(View panel) {
        List<PanelSlideListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, mSlideOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int available = i == 0 ? childHeight - (mState == PanelState.HIDDEN ? 0 : mPanelHeight) : childHeight;
            LayoutParams lp = child.getLayoutParams();
            int heightSpec = lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top;
            if (i == 1) {
                top = panelTop();
            } else {
                top = getPaddingTop() - (int) (mParallaxOffset * mSlideOffset);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child != getPanel() && mSlideOffset > 0 && Color.alpha(mCoveredFadeColor) > 0) {
            int alpha = (int) (Color.alpha(mCoveredFadeColor) * mSlideOffset);
            mCoveredFadePaint.setColor((alpha << 24) | (mCoveredFadeColor & 0xffffff));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), Math.min(child.getBottom(), panelTop()),
                    mCoveredFadePaint);
        }
        return result;
    }

    private boolean isInDragArea(MotionEvent ev) {
        View target = mDragView != null ? mDragView : getPanel();
        if (target == null || !target.isShown()) {
            return false;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + target.getWidth()
                && y >= location[1] && y < location[1] + target.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownY = ev.getY();
                mDownOffset = mSlideOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState != PanelState.HIDDEN && Math.abs(ev.getY() - mDownY) > mTouchSlop
                        && isInDragArea(ev)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownOffset = mSlideOffset;
                return isInDragArea(ev);
            case MotionEvent.ACTION_MOVE:
                int range = getSlideRange();
                if (range > 0) {
                    mDragging = true;
                    mSlideOffset = Math.max(0, Math.min(1, mDownOffset + (mDownY - ev.getY()) / range));
                    requestLayout();
                    invalidate();
                    setStateInternal(PanelState.DRAGGING);
                    dispatchSlide(getPanel());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setPanelState(nearestState());
                }
                return true;
            default:
                return true;
        }
    }

    /** The resting state nearest to where a drag left the panel. */
    private PanelState nearestState() {
        float toCollapsed = mSlideOffset;
        float toExpanded = 1 - mSlideOffset;
        float toAnchor = mAnchorPoint < 1 ? Math.abs(mSlideOffset - mAnchorPoint) : Float.MAX_VALUE;
        if (toAnchor < toCollapsed && toAnchor < toExpanded) {
            return PanelState.ANCHORED;
        }
        return toCollapsed <= toExpanded ? PanelState.COLLAPSED : PanelState.EXPANDED;
    }
}
