// Stand-in for the paging widget of the outside "ultraviewpager" library (whose published AAR is
// built on the old support library): a RelativeLayout holding an androidx ViewPager, with the
// infinite loop, timed auto scroll, width/height ratio and dot indicator that the banner calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Pages the looping adapter offers per real page, so the user can swipe far both ways. */
    private static final int LOOP_FACTOR = 400;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private int autoScrollInterval;
    private float ratio;
    private Indicator indicator;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScrollInterval <= 0 || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
            }
        });
    }

    /**
     * This stub only stores the mode and nothing reads it, so the pages always scroll sideways,
     * unlike the library, where VERTICAL makes them scroll up and down.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public Indicator initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new Indicator(getContext());
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter == null) {
            loopAdapter = null;
            viewPager.setAdapter(null);
            return;
        }
        loopAdapter = infiniteLoop ? new LoopAdapter(adapter) : null;
        viewPager.setAdapter(loopAdapter != null ? loopAdapter : adapter);
        setCurrentItem(0, false);
    }

    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getCount();
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    /** item is a real page; in loop mode the pager starts in the middle so both ways are open. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (loopAdapter != null && count > 1) {
            item = count * (LOOP_FACTOR / 2) + item;
        }
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** Advances one page every intervalInMillis until the view is detached. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        handler.removeCallbacks(autoScrollTask);
        if (intervalInMillis > 0) {
            handler.postDelayed(autoScrollTask, intervalInMillis);
        }
    }

    /** width / height; the height follows the measured width. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            setAutoScroll(autoScrollInterval);
        }
    }

    /** Offers LOOP_FACTOR copies of the wrapped pages; each copy asks the wrapped adapter. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            int count = inner.getCount();
            return count > 1 ? count * LOOP_FACTOR : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return inner.instantiateItem(container, position % inner.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.destroyItem(container, position % inner.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return inner.getItemPosition(object);
        }
    }

    /** Dots for the real pages, the current one in the focus colour. */
    public class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x99FFFFFF;
        private int radius = 6;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int marginLeft, marginTop, marginRight, marginBottom;

        Indicator(Context context) {
            super(context);
        }

        public Indicator setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Indicator setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        public Indicator setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        /** Adds the dots over the pager. */
        public void build() {
            if (getParent() != null) {
                return;
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            addView(this, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count < 2) {
                return;
            }
            int current = getCurrentItem();
            int step = radius * 4;
            int length = step * (count - 1);
            boolean horizontal = orientation == Orientation.HORIZONTAL;
            int w = getWidth(), h = getHeight();
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontalGravity == Gravity.LEFT ? radius : horizontalGravity == Gravity.RIGHT
                    ? w - radius - (horizontal ? length : 0) : (w - (horizontal ? length : 0)) / 2f;
            float y = vertical == Gravity.TOP ? radius : vertical == Gravity.BOTTOM
                    ? h - radius - (horizontal ? 0 : length) : (h - (horizontal ? 0 : length)) / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                canvas.drawCircle(horizontal ? x + i * step : x, horizontal ? y : y + i * step, radius, paint);
            }
        }
    }
}
