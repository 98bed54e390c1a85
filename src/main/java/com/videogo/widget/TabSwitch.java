/*
 * Tab bar whose text tabs share the width equally, with a selector view that slides under the
 * selected tab. Tabs are rebuilt from a text array that comes from XML attributes or from
 * setTextArray. Layout records each tab's horizontal center, and selection or paging offsets
 * scroll the selector's container so the selector is centered on a tab. A scroll requested before
 * the first layout is put off to onLayout through needsScroll.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * A row of equally weighted text tabs with a sliding selector underneath.
 * Tab clicks are reported through {@link com.videogo.widget.TabSwitch.OnTabClickListener}.
 */
public class TabSwitch extends FrameLayout {

    public ViewGroup tabLayout;
    /**
     * -1 means no tab is selected. buildTabs resets the value to -1.
     */
    public int       selectedIndex = -1;
    public View    selector;
    public FrameLayout selectorLayout;
    /**
     * True while a selection is still waiting for its scroll. onLayout does that scroll once a tab
     * is selected and then clears the flag.
     */
    public boolean needsScroll = true;
    public CharSequence[] textArray;
    public TextView[] textViews;
    /**
     * Horizontal midpoint of each tab within the tab row, filled in by onLayout. Every value is
     * zero until the first layout.
     */
    public int[] tabCenters;
    public View.OnClickListener clickHandler;

    public OnTabClickListener tabClickListener;

    public TabSwitch(Context context) {
        this(context, null);
    }

    public TabSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public static OnTabClickListener getTabClickListener(TabSwitch tabSwitch) {
        return tabSwitch.tabClickListener;
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_switch, this);
        tabLayout = (ViewGroup) findViewById(R.id.tab_layout);
        selector = findViewById(R.id.selector);
        selectorLayout = (FrameLayout) findViewById(R.id.selector_layout);
        clickHandler = new TabSwitch$1(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabSwitch, defStyleAttr, 0);
        textArray = ta.getTextArray(R.styleable.TabSwitch_textArray);
        ta.recycle();

        buildTabs();
    }

    public final void buildTabs() {
        // Old tabs are removed and the selection is cleared, because old indices may not match the
        // new texts.
        tabLayout.removeAllViews();
        selectedIndex = -1;

        // A null text array gives zero tabs rather than failing.
        textViews = new TextView[textArray == null ? 0 : textArray.length];
        tabCenters = new int[textArray == null ? 0 : textArray.length];
        for (int i = 0; i < textViews.length; ++i) {
            textViews[i] = new TextView(getContext());
            textViews[i].setText(textArray[i]);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textViews[i].setTextColor(getResources().getColorStateList(R.color.message_tab_text_selector));
            // The click handler reports this index tag as the tab index.
            textViews[i].setTag(R.id.tag_key_position, i);
            textViews[i].setOnClickListener(clickHandler);
            // Weight 1 with MATCH_PARENT gives every tab an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tabLayout.addView(textViews[i], params);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < textViews.length; ++i) {
            tabCenters[i] = (textViews[i].getRight() + textViews[i].getLeft()) / 2;
        }
        // nothing to scroll to until a tab has been selected
        if (needsScroll && selectedIndex >= 0) {
            // A negative scroll shifts the selector right. With a selector 100 wide and a tab
            // center of 150, scrollTo(-100) moves it 100 px.
            selectorLayout.scrollTo(selector.getWidth()/2 - tabCenters[selectedIndex], 0);
            needsScroll = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textViews.length == 0) {
            selector.getLayoutParams().width = 0;
        } else {
            // The selector is one tab wide, so 360 px over 3 tabs gives 120. With no tabs the
            // width is 0, which also avoids dividing by zero.
            selector.getLayoutParams().width = getMeasuredWidth() / textViews.length;
        }
    }

    public void scrollSelector(int position, float positionOffset) {
        int x = 0;
        if (positionOffset != 0) {
            // Interpolates toward the next tab: centers 60 and 180 with offset 0.5 give x = 60.
            // Whenever the offset is non-zero, position + 1 must be a valid tab.
            x = (int) ((tabCenters[position + 1] - tabCenters[position]) * positionOffset);
        }
        selectorLayout.scrollTo(selector.getWidth()/2 - tabCenters[position] - x, 0);
    }

    /**
     * bind a listener listening to tab clicks
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * select tab
     */
    public void setTab(int index) {
        if (selectedIndex != index) {
            if (selectedIndex >= 0) {
                // Re-enables the previous tab. The disabled state marks the selected tab and keeps
                // it from sending clicks.
                textViews[selectedIndex].setEnabled(true);
            }
            textViews[index].setEnabled(false);
            selectedIndex = index;
            selectorLayout.scrollTo(selector.getWidth()/2 - tabCenters[selectedIndex], 0);
            // A zero center means layout has not run yet, so onLayout must repeat this scroll.
            if (tabCenters[selectedIndex] == 0) {
                needsScroll = true;
            }
        }
    }

    public void setTextArray(CharSequence[] textArray) {
        this.textArray = textArray;
        buildTabs();
        // buildTabs has reset the selection to -1, so this call always takes effect and selects
        // the first tab.
        setTab(0);
        requestLayout();
    }

    public interface OnTabClickListener {
        public void onTabClick(View view, int tabIndex);
    }
}
