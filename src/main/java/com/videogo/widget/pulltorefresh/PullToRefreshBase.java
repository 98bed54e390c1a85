/*
 * Lays out a LinearLayout of header, a frame holding the refreshable view, and footer; onMeasure
 * pushes the header and footer outside the visible area with negative margins.
 * onInterceptTouchEvent takes over a gesture once the finger passes the touch slop towards a side
 * that the mode allows and the subclass reports ready. onTouchEvent then scrolls this whole view
 * by the damped finger travel in pullEvent. setState is the only place the state changes: it
 * scrolls, shows or resets the layouts and tells the listeners. A release past the layout's full
 * size moves the state to REFRESHING, where it stays until onRefreshComplete returns it to RESET.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A view (the refreshable view) with a header above and a footer below it. Pulled past its start
 * (or end) by more than the header's (footer's) size and let go, it refreshes: the layout shows
 * refreshing and the OnRefreshListener is called, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh {
    /**
     * Finger travel is divided by this, so a 200 pixel drag moves the view 100 pixels.
     */
    private static final float FRICTION = 2.0f;

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Makes the header (headerOrFooter true) or footer; null for none. */
    public abstract static class LoadingLayoutCreator {
        /**
         * Called once for the header and once for the footer; a null result leaves that side
         * without a layout, and a pull from that side then only scrolls the view.
         */
        public abstract LoadingLayout create(Context context, boolean headerOrFooter, Orientation orientation);
    }

    /** Told of vertical drags, so that a parent may take them. */
    public interface OnTouchDirectionListener {
        /**
         * Told of each move of an active pull, with the distance since the previous move along the
         * pull axis (x for a horizontal view).
         */
        boolean onTouchScrollVertical(float dis);

        /**
         * Asked on each move before this view has taken the gesture; distanceY is true when the
         * finger moved along the pull axis since the last recorded point, and returning true
         * leaves that move to the child views.
         */
        boolean onInterceptTouchScrollVertical(boolean distanceY);

        /** The drag this listener was told of ended; isUp when it went up. */
        default void onTouchScrollFinish(boolean isUp) {
        }
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private boolean headerRefreshEnabled = true;
    private boolean footerRefreshEnabled = true;
    /**
     * When false, a pull's offset is capped at twice the size of the active layout.
     */
    private boolean overScrollEnabled;
    private boolean pullingFromStart;
    private boolean beingDragged;
    /**
     * initialMotion is where the finger went down, and pullEvent measures the pull from it;
     * lastMotion is the last point used for the slop check and for the move deltas.
     */
    private float initialMotion;
    private float lastMotion;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;
    private OnTouchDirectionListener onTouchDirectionListener;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclass methods run from this constructor before the subclass's own fields are set, so
        // their implementations must not depend on those fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        // A size of zero with weight 1 in the pull direction gives the refreshable view all the
        // space the header and footer leave.
        LayoutParams lp = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        // the refreshable view sits in a frame of its own: callers set its margins as a frame's child
        FrameLayout refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(refreshableViewWrapper, lp);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The side being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    public Mode getCurrentMode() {
        // Before any pull this reports PULL_FROM_END, since pullingFromStart starts out false.
        return pullingFromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void setOnTouchDirectionListener(OnTouchDirectionListener listener) {
        onTouchDirectionListener = listener;
    }

    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
    }

    /** Makes the header and footer with the creator (replacing the ones there were). */
    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        if (headerLayout != null) {
            removeView(headerLayout);
        }
        if (footerLayout != null) {
            removeView(footerLayout);
        }
        headerLayout = creator == null ? null : creator.create(getContext(), true, getPullToRefreshScrollDirection());
        footerLayout = creator == null ? null : creator.create(getContext(), false, getPullToRefreshScrollDirection());
        if (headerLayout != null) {
            // The header goes first and the footer last, around the refreshable view's frame;
            // INVISIBLE rather than GONE keeps them measured and laid out, so onMeasure and
            // getContentSize have their sizes.
            addView(headerLayout, 0, loadingLayoutParams());
            headerLayout.setVisibility(INVISIBLE);
        }
        if (footerLayout != null) {
            addView(footerLayout, loadingLayoutParams());
            footerLayout.setVisibility(INVISIBLE);
        }
    }

    private LayoutParams loadingLayoutParams() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether pulling from the start refreshes. */
    public void setHeaderRefreshEnabled(boolean enabled) {
        headerRefreshEnabled = enabled;
        // The field alone decides whether a release from the start refreshes; the header is only
        // told so that it can show it.
        if (headerLayout != null) {
            if (enabled) {
                headerLayout.enableRefresh();
            } else {
                headerLayout.disableRefresh();
            }
        }
    }

    /** Whether pulling from the end loads more; when not, the footer says there is no more. */
    public void setFooterRefreshEnabled(boolean enabled) {
        footerRefreshEnabled = enabled;
        if (footerLayout != null) {
            if (enabled) {
                footerLayout.enableRefresh();
                footerLayout.reset();
            } else {
                // A disabled footer is made visible and stays visible, because RESET hides and
                // resets the footer only while footer refresh is enabled.
                footerLayout.disableRefresh();
                footerLayout.setVisibility(VISIBLE);
            }
        }
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    /** Refreshes as if pulled from the start: the header shows refreshing and the listener is told. */
    public void setRefreshing() {
        // Ignored when the mode forbids start pulls or a refresh is already running, so one
        // refresh never calls the listener twice.
        if (!mode.permitsPullFromStart() || isRefreshing()) {
            return;
        }
        pullingFromStart = true;
        setState(State.REFRESHING);
    }

    /** The refresh is done: the header and footer go back out of sight. */
    public void onRefreshComplete() {
        // Skipped when the state is already RESET, so no extra pull event is sent.
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    private LoadingLayout activeLayout() {
        return pullingFromStart ? headerLayout : footerLayout;
    }

    private boolean refreshEnabled() {
        return pullingFromStart ? headerRefreshEnabled : footerRefreshEnabled;
    }

    private void setState(State newState) {
        state = newState;
        LoadingLayout layout = activeLayout();
        switch (newState) {
            case RESET:
                // Scrolling back to 0 takes the layouts out of sight; the header is always reset,
                // whichever side was pulled.
                scrollTo(0, 0);
                if (headerLayout != null) {
                    headerLayout.reset();
                    headerLayout.setVisibility(INVISIBLE);
                }
                if (footerLayout != null) {
                    if (footerRefreshEnabled) {
                        footerLayout.reset();
                        footerLayout.setVisibility(INVISIBLE);
                    }
                }
                break;
            case PULL_TO_REFRESH:
                if (layout != null) {
                    layout.setVisibility(VISIBLE);
                    layout.pullToRefresh();
                }
                break;
            case RELEASE_TO_REFRESH:
                if (layout != null) {
                    layout.setVisibility(VISIBLE);
                    layout.releaseToRefresh();
                }
                break;
            case REFRESHING:
                if (layout != null) {
                    layout.setVisibility(VISIBLE);
                    layout.refreshing();
                    // Scrolls so the layout shows in full during the refresh: a 120 pixel header
                    // gives scrollTo(0, -120) in a vertical view, and a footer of the same size
                    // gives scrollTo(0, 120).
                    int size = layout.getContentSize(getPullToRefreshScrollDirection());
                    int shown = pullingFromStart ? -size : size;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        scrollTo(shown, 0);
                    } else {
                        scrollTo(0, shown);
                    }
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this, pullingFromStart);
                }
                break;
            default:
                break;
        }
        // The pull event listener hears every state change, with the side given as PULL_FROM_START
        // or PULL_FROM_END.
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, pullingFromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        }
    }

    /** Starts a pull when the finger moved past the slop towards a side that may be pulled. */
    private void checkDragStart(MotionEvent event) {
        float diff = motion(event) - lastMotion;
        // A positive difference is a move down or right, which pulls from the start. With a slop
        // of 8, a 10 pixel move down at the top of a list whose mode allows start pulls begins a
        // start pull. lastMotion moves to the new point whenever the slop is passed, whether or
        // not a pull begins.
        if (Math.abs(diff) > touchSlop) {
            if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                pullingFromStart = true;
                beingDragged = true;
            } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                pullingFromStart = false;
                beingDragged = true;
            }
            lastMotion = motion(event);
        }
    }

    /** The header and footer sit just outside the view: a pull scrolls them in. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        if (headerLayout != null) {
            // Each layout is measured first so its negative margin can equal its size, and the
            // margins are set before super.onMeasure lays the children out.
            measureChild(headerLayout, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
            if (vertical) {
                lp.topMargin = -headerLayout.getMeasuredHeight();
            } else {
                lp.leftMargin = -headerLayout.getMeasuredWidth();
            }
        }
        if (footerLayout != null) {
            measureChild(footerLayout, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) footerLayout.getLayoutParams();
            if (vertical) {
                lp.bottomMargin = -footerLayout.getMeasuredHeight();
            } else {
                lp.rightMargin = -footerLayout.getMeasuredWidth();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float motion(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the mode is disabled or a refresh is running, every touch is left to the child
        // views.
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded but not taken, so the child keeps the gesture until a pull
                // starts.
                initialMotion = lastMotion = motion(event);
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motion(event) - lastMotion;
                // Any move along the axis gives the listener the chance to keep this move away
                // from this view.
                if (onTouchDirectionListener != null
                        && onTouchDirectionListener.onInterceptTouchScrollVertical(diff != 0)) {
                    return false;
                }
                checkDragStart(event);
                break;
            default:
                beingDragged = false;
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = motion(event);
                // Taking the down here lets later moves reach this view when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // A pull can also begin here, when the gesture reached this view without being
                    // intercepted.
                    checkDragStart(event);
                    if (!beingDragged) {
                        return false;
                    }
                }
                float current = motion(event);
                if (onTouchDirectionListener != null) {
                    onTouchDirectionListener.onTouchScrollVertical(current - lastMotion);
                }
                // pullEvent runs before lastMotion is updated, so the layout's onMove gets both
                // the previous point and the current one.
                pullEvent(current);
                lastMotion = current;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (onTouchDirectionListener != null) {
                    // isUp is true when the finger ended at a smaller coordinate than where it
                    // went down, that is, above or to the left of it.
                    onTouchDirectionListener.onTouchScrollFinish(lastMotion < initialMotion);
                }
                LoadingLayout layout = activeLayout();
                if (layout != null) {
                    layout.onUpAction();
                }
                // Only a release past the full layout size on an enabled side refreshes; any other
                // release scrolls back and resets.
                if (state == State.RELEASE_TO_REFRESH && refreshEnabled()) {
                    setState(State.REFRESHING);
                } else {
                    setState(State.RESET);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullEvent(float current) {
        // The offset counts from where the finger went down, is held to the pulled side's sign and
        // is halved by FRICTION; a start pull 300 pixels below the down point gives 150, and
        // moving back above the down point gives 0.
        float offset = pullingFromStart
                ? Math.max(0, current - initialMotion) / FRICTION
                : Math.min(0, current - initialMotion) / FRICTION;
        LoadingLayout layout = activeLayout();
        // At least 1, so the scale below never divides by zero while the layout has no size yet.
        int size = layout == null ? 0 : Math.max(1, layout.getContentSize(getPullToRefreshScrollDirection()));
        if (!overScrollEnabled && layout != null) {
            // With a 60 pixel header the offset stays within 120, so the scale tops out at 2.
            offset = Math.max(-size * 2, Math.min(size * 2, offset));
        }
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            // The view scrolls to the negated offset, so a positive start pull moves the content
            // down and brings the header in from above.
            scrollTo((int) -offset, 0);
        } else {
            scrollTo(0, (int) -offset);
        }
        if (layout == null) {
            return;
        }
        float scale = Math.abs(offset) / size;
        layout.onMove(offset, lastMotion, current, mode, state);
        layout.onPull(scale);
        // On a disabled side the layout still follows the pull but the state stays where it was,
        // so the release resets.
        if (!refreshEnabled()) {
            return;
        }
        // Each crossing of the full size changes the state only once: below 1 the state is
        // PULL_TO_REFRESH, and from 1 up it is RELEASE_TO_REFRESH.
        if (state != State.PULL_TO_REFRESH && scale < 1f) {
            setState(State.PULL_TO_REFRESH);
        } else if (state != State.RELEASE_TO_REFRESH && scale >= 1f) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }
}
