/*
 * Horizontal tab strip kept in step with a ViewPager. A MenuAdapter supplies one ViewHolder per
 * tab, and refreshTabs puts their views into a single LinearLayout, styling each as normal or
 * selected. Taps and settled pager pages both go through setSelection. It restyles tabs at once,
 * then posts a runnable that scrolls the strip to center the chosen tab and, when the pager shows
 * a different page, asks the listener to switch. Pager scroll callbacks store the page and offset
 * that onDraw uses to slide a dot under the tabs. setupWithViewPager must be called before any
 * selection is posted, since the posted runnable reads the pager's current item.
 */
package com.videogo.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.widget.Utils;

public class HomePageGroupTabScrollView extends HorizontalScrollView
        implements View.OnClickListener, View.OnLongClickListener, ViewPager.OnPageChangeListener {

    public static final String logTag = HomePageGroupTabScrollView.class.getSimpleName();
    public static final float titleScale = 0.4f;
    /**
     * Created once by ensureAnimator and reused for every tab scroll; its start and end values are
     * reset before each run.
     */
    public ValueAnimator scrollAnimator;
    public LinearLayout tabContainer;
    /**
     * Width granted by the parent in the last measure pass, used by animateToTab as the viewport
     * width to center a tab in.
     */
    public int measuredWidth;
    /**
     * 第一个item距离左边的偏移量,默认为15dp
     */
    public float firstItemMargin = 15f;
    /**
     * Read only when ensureAnimator creates the animator, so changing it afterwards has no effect.
     */
    public int animationDuration = 200;
    /**
     * 最后一个item距离右边的偏移量,默认为5dp
     */
    public float lastItemMargin = 5f;
    /**
     * item之间的间距
     */
    public float itemSpacing = 25f;
    public SparseArray<ViewHolder> viewSparseArray;//此处存储的是每个tab的ViewHolder对象
    public int selectedPosition;//当前选中的tab位置
    public MenuAdapter<ViewHolder> menuAdapter;//传递进来的数据设配器
    public OnGroupTabClickListener tabClickListener;
    /**
     * Page the pager reports while scrolling. It can lead or lag selectedPosition during a drag,
     * and it decides where onDraw puts the dot.
     */
    public int scrolledPosition = 0;
    /**
     * Fraction, from 0 up to 1, of the way from scrolledPosition toward the next page, as given by
     * onPageScrolled.
     */
    public float positionOffset;
    public Paint indicatorPaint;
    /**
     * A color resource id, not a color value; onDraw resolves it through getResources on every
     * draw.
     */
    public int indicatorColor = R.color.brand_color;
    public ViewPager viewPager;

    public HomePageGroupTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        removeAllViews();
        initPaint();
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(context, 50));
        params.gravity = Gravity.BOTTOM;
        tabContainer.setLayoutParams(params);
        // HorizontalScrollView takes a single direct child, so all tabs live inside tabContainer
        // rather than being added here.
        addView(tabContainer);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The tag is the tab index set in refreshTabs; re-tapping the already selected tab does
        // nothing.
        int position = (int) v.getTag();
        if (selectedPosition != position) {
            setSelection(position);
        }
    }

    private void setSelection(int position) {
        LogUtil.d("OnPageChangeListener", "setSelection position:" + position);
        updateSelection(position);
        // Dropping a pending run first means rapid successive selections scroll and notify only
        // once, for the last position, while updateSelection has already restyled each one.
        removeCallbacks(updateSelectionRunnable);
        post(updateSelectionRunnable);
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    /**
     * When the selection came from the pager, its current item already matches and no callback
     * fires, which keeps tab and pager from feeding each other. A tap leaves them apart, so the
     * listener is told to switch.
     */
    public Runnable updateSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            animateToTab(selectedPosition);
            scrolledPosition = viewPager.getCurrentItem();
            if (selectedPosition != scrolledPosition) {
                if (tabClickListener != null) {
                    // Near jumps are flagged: selected 5 with the pager on 3 gives a distance of
                    // 2, so true; selected 6 with the pager on 1 gives 5, so false.
                    boolean setCurrentBySwitch = Math.abs(selectedPosition - scrolledPosition) < 3;
                    tabClickListener.onNormalTabClick(selectedPosition, setCurrentBySwitch);
                }
            }
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabContainer.getChildAt(scrolledPosition);
        if (current != null) {
            float y = getHeight();
            indicatorPaint.setColor(getResources().getColor(indicatorColor));
            float indicatorLeft = current.getLeft();
            float indicatorRight = current.getRight();
            // Mid-swipe the dot slides between the two tabs: current spanning 100..160, next
            // spanning 200..240 and offset 0.5 give 150..200, so the center is 175.
            if (positionOffset > 0) {
                View next = tabContainer.getChildAt(scrolledPosition + 1);
                if (next != null) {
                    float nextLeft = next.getLeft();
                    float nextRight = next.getRight();
                    indicatorLeft = positionOffset * nextLeft + (1f - positionOffset) * indicatorLeft;
                    indicatorRight = positionOffset * nextRight + (1f - positionOffset) * indicatorRight;
                }
            }
            // Radius is 2.5dp, centered 2.5dp above the bottom, so the dot sits on the strip's
            // bottom edge.
            canvas.drawCircle((indicatorLeft + indicatorRight) / 2f, y - Utils.dp2px(getContext(), 2.5f), Utils.dp2px(getContext(), 2.5f), indicatorPaint);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener receives the strip itself, not the pressed tab view.
        if (tabClickListener != null) tabClickListener.onNormalTabLongClick(this);
        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getSpecSize(widthMeasureSpec);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, any page that differs from the selected tab is adopted here too,
        // so a settled swipe ends with the matching tab selected.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int cur = viewPager.getCurrentItem();
            LogUtil.d("OnPageChangeListener", "onPageScrollStateChanged position:" + cur);
            if (selectedPosition != cur) {
                setSelection(cur);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the finger; the selection itself changes in onPageSelected or
        // when the pager goes idle.
        scrolledPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.d("OnPageChangeListener", "onPageSelected position:" + position);
        if (selectedPosition != position) {
            setSelection(position);
        }
        // Logged on every page selection, including ones that already match the selected tab.
        HikStat.onEvent(16238);
    }

    /**
     * 为Tabview设置设配器,已有设配器时仅在新设配器可替换时才替换
     */
    public void setAdapter(MenuAdapter adapter) {
        // A null adapter is ignored. Once an adapter is set, a new one replaces it only if the new
        // one reports isReplaceable.
        if (adapter == null) return;
        if (menuAdapter != null && !adapter.isReplaceable()) return;
        // The old observer is unregistered so changes in the discarded adapter no longer rebuild
        // these tabs.
        if (menuAdapter != null && dataObserver != null) {
            menuAdapter.unregisterObserver(dataObserver);
        }
        this.menuAdapter = adapter;
        dataObserver = new MenuDataObserver();
        menuAdapter.registerObserver(dataObserver);
        refreshTabs();
    }

    /**
     * Expects a color resource id, as indicatorColor does; the dot picks it up on the next redraw.
     */
    public void setOffLineColor(int color) {
        indicatorColor = color;
    }

    public void setOnGroupTabClickListener(OnGroupTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // From here on, pager callbacks drive both the indicator and the selection.
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * scroll to selected Tab
     *
     * @param position current selected position
     */
    public final void animateToTab(int position) {
        ViewHolder viewHolder = viewSparseArray.get(position);
        if (viewHolder != null && menuAdapter != null) {
            View view = viewHolder.itemView;
            // Measured unconstrained, so the width is the tab's desired size rather than its
            // laid-out bounds.
            int width = measureViewWidth(view);
            //position of target view
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Distance to scroll so the tab's center lands on the strip's center: a tab at window
            // x 300, 60 wide, in a 360-wide strip gives 300 + 30 - 180 = 150. HorizontalScrollView
            // clamps scrollTo, so targets past either end stop at the edge.
            int as = location[0] + width / 2 - measuredWidth / 2;
            int sx = getScrollX();
            ensureAnimator();
            //sx+as
            scrollAnimator.setIntValues(sx, sx + as);
            // A second selection while an animation is running cancels it and jumps straight to
            // the new target instead of animating.
            if (scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
                scrollToX(sx + as);
                LogUtil.d(logTag, "valueAnimator.cancel()");
            } else {
                scrollAnimator.start();
                LogUtil.d(logTag, "valueAnimator.start()");
            }
            requestLayout();
        }
    }

    public final void scrollToX(int x) {
        scrollToPosition(x, 0);
    }

    private void scrollToPosition(int x, int y) {
        scrollTo(x, y);
    }

    public final int getSpecSize(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    /**
     * Each animation frame scrolls to the animated int value.
     */
    public final void ensureAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setDuration(animationDuration);
            scrollAnimator.setRepeatCount(0);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    applyScrollX(value);
                }
            });
        }
    }

    private void applyScrollX(int value) {
        scrollToX(value);
    }

    /**
     * update selection
     */
    public final void updateSelection(int position) {
        ViewHolder currentViewHolder = viewSparseArray.get(position);
        // An unknown position or a missing adapter leaves the selection unchanged.
        if (currentViewHolder == null || menuAdapter == null) return;
        // Keys are the indices 0..count-1 from refreshTabs, so the size check acts as an index
        // bound. The old tab must be restyled before selectedPosition is overwritten below.
        if (selectedPosition >= 0 && viewSparseArray.size() > selectedPosition
                && viewSparseArray.get(selectedPosition) != null) {
            menuAdapter.menuNormal(viewSparseArray.get(selectedPosition), selectedPosition);
        }
        menuAdapter.menuSelected(currentViewHolder, position);
        // Selecting tab 0 is logged only when the leading first-group tab is present.
        if (HomePageUtils.hasFirstGroup()) {
            if (position == 0) {
                HikStat.onEvent(16462);
            }
        }
        selectedPosition = position;
    }

    public final int measureViewWidth(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public MenuDataObserver dataObserver;

    public final void initPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Discards every tab view and holder and asks the adapter for fresh ones, so the adapter must
     * already be set. selectedPosition survives the rebuild, and the tab at that index is styled
     * as selected.
     */
    public final void refreshTabs() {
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
        } else {
            viewSparseArray.clear();
        }
        tabContainer.removeAllViews();
        for (int i = 0; i < menuAdapter.getCount(); i++) {
            ViewHolder viewHolder = menuAdapter.getView(i);
            // This index tag is what onClick reads back.
            viewHolder.itemView.setTag(i);
            viewHolder.itemView.setOnClickListener(HomePageGroupTabScrollView.this);
            viewHolder.itemView.setOnLongClickListener(HomePageGroupTabScrollView.this);
            tabContainer.addView(viewHolder.itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins are in dp. With three tabs, tab 0 gets 15 on the left, tab 1 gets 25 on the
            // left, and tab 2 gets 25 left and 5 right. A lone tab takes this last-tab branch, so
            // its left margin is itemSpacing, not firstItemMargin.
            if (i == menuAdapter.getCount() - 1) {
                Log.d("rightSpace", "" + lastItemMargin);
                layoutParams.setMargins(Utils.dp2px(getContext(), itemSpacing), 0, Utils.dp2px(getContext(), lastItemMargin), 0);
            } else if (i == 0) {
                layoutParams.setMargins(Utils.dp2px(getContext(), firstItemMargin), 0, 0, 0);
            } else {
                layoutParams.setMargins(Utils.dp2px(getContext(), itemSpacing), 0, 0, 0);
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewSparseArray.put(i, viewHolder);//key重复则替换。
            if (i == selectedPosition) {
                menuAdapter.menuSelected(viewHolder, i);
            } else {
                menuAdapter.menuNormal(viewHolder, i);
            }
        }
        requestLayout();
    }

    private static void onAdapterDataChanged(HomePageGroupTabScrollView tabTopMenuLayout) {
        tabTopMenuLayout.refreshTabs();
    }

    /**
     * Holds one tab's view; the strip keeps these by index in viewSparseArray.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Turns the adapter's notifyDataSetChanged into a full refreshTabs.
     */
    public class MenuDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            onAdapterDataChanged(HomePageGroupTabScrollView.this);
        }
    }

    public abstract static class MenuAdapter<T extends ViewHolder> {

        /**
         * Every observer registered here, including the strip's MenuDataObserver, gets onChanged
         * from notifyDataSetChanged.
         */
        public DataSetObservable observable = new DataSetObservable();

        public void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /**
         * is replaceable data
         *
         * @return true is replaceable
         */
        public abstract boolean isReplaceable();

        public abstract int getCount();

        /**
         * get item view
         */
        public abstract T getView(int position);

        /**
         * get item data
         */
        public abstract Object getData(int position);

        /**
         * menu normal
         */
        public abstract void menuNormal(T viewHolder, int position);

        /**
         * menu selected
         */
        public abstract void menuSelected(T viewHolder, int position);

    }

    public interface OnGroupTabClickListener {
        /**
         * setCurrentBySwitch is true when the tapped tab is fewer than three positions from the
         * pager's page.
         */
        public void onNormalTabClick(int position, boolean setCurrentBySwitch);

        public void onNormalTabLongClick(View v);
    }
}
