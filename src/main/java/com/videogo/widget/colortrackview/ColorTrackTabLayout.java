/*
 * Keeps a strip of text tabs in step with a ViewPager. setupWithViewPager builds one tab per
 * adapter page and registers this view as the pager's page listener; taps turn the pager, and the
 * pager's callbacks feed back into selectTab and into scrollPosition and scrollOffset.
 * onPageScrolled blends the two tabs' text colours by the slide fraction, while onDraw reads the
 * same two fields to slide the indicator bar along the bottom edge towards the next tab.
 */
package com.videogo.widget.colortrackview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs tied to a ViewPager: one tab per page, titled by the adapter. While the
 * pager slides, the colour of the two tabs involved and the indicator under them follow the slide.
 * Its first child is the strip that holds the tabs.
 */
public class ColorTrackTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Each child is cast to TextView by selectTab and onPageScrolled, so it should only hold the
     * tabs made by addTab.
     */
    public final LinearLayout tabStrip;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public int normalColor = Color.parseColor("#FF666666");
    public int selectedColor = Color.parseColor("#FF1E88E5");
    /**
     * Starts at 2dp; zero or less hides the indicator, as onDraw returns early.
     */
    public int indicatorHeight;
    public int tabPaddingLeft;
    public int tabPaddingRight;
    public int tabMarginLeft;
    public int tabMarginRight;
    public int lastSelectedTabPosition = -1;
    /**
     * The page the pager is leaving and how far (0 to 1) it has slid towards the next one; onDraw
     * places the indicator from these two.
     */
    public int scrollPosition;
    public float scrollOffset;
    public ViewPager viewPager;

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width when the tabs are too few to fill it.
        setFillViewport(true);
        // Needed for onDraw, which paints the indicator, to be called on this container.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Also stored so that tabs added later by addTab get the same padding.
     */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setPadding(left, tab.getPaddingTop(), right, tab.getPaddingBottom());
        }
    }

    public void setTabMarginLeftAndRight(int left, int right) {
        tabMarginLeft = left;
        tabMarginRight = right;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
        }
        // The margins were changed in place on the existing params, so a new layout pass must be
        // asked for.
        tabStrip.requestLayout();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setLastSelectedTabPosition(int position) {
        lastSelectedTabPosition = position;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    /**
     * Unhooks the old pager first so it stops driving this view, then rebuilds every tab; the
     * adapter is read only here, so a later change in its page count needs another call.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(adapter.getPageTitle(i), i);
        }
        selectTab(pager.getCurrentItem());
    }

    private void addTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(normalColor);
        tab.setPadding(tabPaddingLeft, 0, tabPaddingRight, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = tabMarginLeft;
        lp.rightMargin = tabMarginRight;
        tabStrip.addView(tab, lp);
    }

    /** Selects the tab and turns the pager to its page. */
    public void setCurrentItem(int position) {
        // When the page changes, the pager's onPageSelected also calls selectTab; the direct call
        // below still updates the tabs when no pager is set or the page is already current.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    public void selectTab(int position) {
        // Out-of-range positions, such as -1 or any index on an empty strip, change nothing.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        lastSelectedTabPosition = position;
        scrollPosition = position;
        scrollOffset = 0;
        View tab = tabStrip.getChildAt(position);
        // Scrolls so the tab sits in the middle: a view 400 wide and a tab at left 500, 100 wide,
        // give scroll x 350, placing the tab at 150 to 250 on screen.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    public int getSelectedTabPosition() {
        return lastSelectedTabPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // Colours blend only between pages: at offset 0.25 the left tab is a quarter of the way
        // from the selected to the normal colour and the right one a quarter of the way back, so
        // at rest the colours selectTab set are kept.
        if (position < tabStrip.getChildCount() && positionOffset > 0) {
            ((TextView) tabStrip.getChildAt(position)).setTextColor(
                    (Integer) argbEvaluator.evaluate(positionOffset, selectedColor, normalColor));
            if (position + 1 < tabStrip.getChildCount()) {
                ((TextView) tabStrip.getChildAt(position + 1)).setTextColor(
                        (Integer) argbEvaluator.evaluate(positionOffset, normalColor, selectedColor));
            }
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollPosition < 0 || scrollPosition >= tabStrip.getChildCount() || indicatorHeight <= 0) {
            return;
        }
        View tab = tabStrip.getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves both edges the same fraction towards the next tab: tab 0 at 0..100, tab 1 at
        // 100..220 and offset 0.5 give an indicator from 50 to 160.
        if (scrollOffset > 0 && scrollPosition + 1 < tabStrip.getChildCount()) {
            View next = tabStrip.getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
