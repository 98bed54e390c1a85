/*
 * Horizontally scrolling strip of text tabs, one per data item, held in a single horizontal
 * LinearLayout. setData stores the items, and buildTabs inflates a view for each item, styles the
 * first as selected and attaches a MallScrollTab$1 listener that holds the strip, index, red dot
 * and item. A tap on a different tab comes back through the static accessors: highlightTab
 * restyles all tabs, currentIndex is recorded, scrollToTab centers the tab and the
 * TabClickListener is notified. textViews and the container's children share one index order,
 * which highlightTab and scrollToTab rely on.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

public class MallScrollTab extends HorizontalScrollView {
    public LinearLayout container;
    /**
     * Index of the selected tab; every buildTabs resets it to 0, and only tab clicks change it,
     * through setCurrentIndex.
     */
    public int currentIndex;
    /**
     * These are color resource ids, not color values; getResources().getColor resolves them when
     * tabs are styled.
     */
    public int defaultColor = R.color.default_mall_scroll_tab;
    public int selectColor = R.color.select_mall_scroll_tab;
    public int backgroundColor = R.color.white;
    public Context context;

    public Paint paint;
    public List<TextView> textViews;
    public TabClickListener tabClickListener;
    /**
     * Text sizes in sp for unselected and selected tabs; both default to 15, so until changed a
     * selected tab differs only by color.
     */
    public float defaultTextSize = 15;
    public float selectTextSize = 15;
    public List<MallNativeConfigInfo.FooterTab.MiddleButton> list;

    private int getWth() {
        // The context must be an Activity for this cast; if reading the metrics throws, the zeroed
        // DisplayMetrics gives a width of 0.
        WindowManager windowManager = ((Activity)context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        try {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outMetrics.widthPixels;
    }

    public MallScrollTab(Context context) {
        this(context, (AttributeSet)null);
    }

    public MallScrollTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallScrollTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Fill viewport stretches the container to at least the strip's width when there are few
        // tabs; drawing is enabled so that onDraw is called.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        // The container is 43.5dp tall and vertically centered, and its width grows with its tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(context, 43.5F));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.container.setLayoutParams(layoutParams);
        this.setBackgroundResource(this.backgroundColor);
        this.addView(this.container);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.textViews = new ArrayList();
    }

    // Static accessors used by the tab click listener class.
    public static int getCurrentIndex(MallScrollTab tab) {
        return tab.currentIndex;
    }

    public static int setCurrentIndex(MallScrollTab tab, int currentIndex) {
        tab.currentIndex = currentIndex;
        return currentIndex;
    }

    public static TabClickListener getTabClickListener(MallScrollTab tab) {
        return tab.tabClickListener;
    }

    public static void selectTab(MallScrollTab tab, int index) {
        tab.highlightTab(index);
    }

    public static void smoothScrollToTab(MallScrollTab tab, int position, int y) {
        tab.scrollToTab(position, y);
    }

    public float getDefaultTextSize() {
        return defaultTextSize;
    }

    public float getSelectTextSize() {
        return selectTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBackground(int backgroundId) {
        this.backgroundColor = backgroundId;
    }

    /**
     * The color and size setters only store values; they reach the tabs at the next buildTabs or
     * highlightTab call.
     */
    public void setCurrColor(int color) {
        this.selectColor = color;
    }

    /**
     * A null or empty list leaves the strip with no tabs.
     */
    public void setData(List<MallNativeConfigInfo.FooterTab.MiddleButton> list) {
        this.list = list;
        buildTabs();
    }

    public void setDefaultTextSize(float defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
    }

    public void setNoCurrColor(int color) {
        this.defaultColor = color;
    }

    public void setOffLineColor(int color) {
    }

    public void setSelectTextSize(float selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Existing container children and textViews are removed first, so each call replaces the
     * whole set and selection restarts at the first tab.
     */
    public final void buildTabs() {
        this.container.removeAllViews();
        this.textViews.clear();
        this.currentIndex = 0;
        if(this.list != null && this.list.size() > 0) {
            for(int i = 0; i < this.list.size(); ++i) {
                final int index = i;
                MallNativeConfigInfo.FooterTab.MiddleButton middleButton = this.list.get(i);
                View view = View.inflate(this.context, R.layout.mall_scroll_tab, (ViewGroup)null);
                TextView text = (TextView)view.findViewById(R.id.text);
                final ImageView redDot = (ImageView)view.findViewById(R.id.red_dot);
                LinearLayout.LayoutParams rdLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A nonzero tip flag shows the red dot.
                if(middleButton.getIsTip() == 0) {
                    redDot.setVisibility(GONE);
                } else {
                    redDot.setVisibility(VISIBLE);
                }

                // The first tab matches currentIndex 0, so it gets the selected color and size and
                // its red dot is always hidden.
                if(index == 0) {
                    redDot.setVisibility(GONE);
                    text.setTextColor(this.getResources().getColor(this.selectColor));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.selectTextSize);
                } else {
                    text.setTextColor(this.getResources().getColor(this.defaultColor));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.defaultTextSize);
                }

                rdLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                view.setLayoutParams(rdLayoutParams);
                text.setGravity(Gravity.CENTER);
                text.setText(middleButton.getTagName());
                view.requestFocus();
                view.requestFocusFromTouch();
                view.setFocusable(true);
                view.setClickable(true);
                // Each listener captures its own index, dot and item, so the handler can clear
                // that tab's dot and tip flag when the tab is selected.
                view.setOnClickListener(new MallScrollTab$1(this, index, redDot, middleButton));
                // Text views are added in the same order as the container's children, which keeps
                // the list indexes and child indexes aligned.
                this.textViews.add(text);
                this.container.addView(view);
            }
        }

        this.invalidate();
    }

    /**
     * An index outside the list styles every tab as unselected; e.g. with three tabs and index 1,
     * tab 1 gets the selected style and tabs 0 and 2 get the default.
     */
    public final synchronized void highlightTab(int index) {
        for(int i = 0; i < this.textViews.size(); ++i) {
            if(i != index) {
                this.textViews.get(i).setTextColor(this.getResources().getColor(this.defaultColor));
                this.textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, this.defaultTextSize);
            } else {
                this.textViews.get(i).setTextColor(this.getResources().getColor(this.selectColor));
                this.textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, this.selectTextSize);
            }
        }

    }

    // Scrolls so that the given tab is centered horizontally.
    public final synchronized void scrollToTab(int position, int y) {
        // The target is the child's center minus half the strip width: left 300, width 100 and
        // strip 400 give 300 + 50 - 200 = 150. smoothScrollTo clamps negative and overshooting
        // values to the scroll range, and position must be an existing child index.
        int newScrollX = this.container.getChildAt(position).getLeft() + this.container.getChildAt(position).getWidth() / 2 - getWidth() / 2;
        this.smoothScrollTo(newScrollX, y);
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
