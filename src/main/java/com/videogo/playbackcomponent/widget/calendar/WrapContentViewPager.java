/*
 * ViewPager that sizes its height to the page its adapter last made primary instead of filling its
 * parent. When the parent does not fix the height, onMeasure measures every child with an
 * unconstrained height and takes the height of the child that is the adapter's current view. It
 * then measures itself with that height as an exact size. The current view comes from
 * WrapChildPagerAdapter, which records the object passed to setPrimaryItem. With any other
 * adapter, or before a primary item is set, the incoming height spec is used unchanged.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(@NonNull Context context) {
        super(context);
    }

    private View getCurView() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof WrapChildPagerAdapter) {
            return ((WrapChildPagerAdapter) adapter).getCurView();
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height from the parent wins, so no child measuring is needed.
        if (View.MeasureSpec.getMode(heightMeasureSpec) ==
                View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = 0;
        View curView = getCurView();
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            // Each child gets the pager's own width spec and an UNSPECIFIED height so that it
            // reports its natural height.
            child.measure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();

            if (child == curView) {
                height = h;
            }
        }
        // A zero height, as with no current view or an empty page, falls back to the parent's
        // spec.
        if (height != 0) {
            heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public WrapContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static abstract class WrapChildPagerAdapter extends PagerAdapter {
        public View primaryView;

        public View getCurView() {
            return primaryView;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast requires instantiateItem to return the page View itself as the item object.
            primaryView = (View) object;
        }
    }

}
