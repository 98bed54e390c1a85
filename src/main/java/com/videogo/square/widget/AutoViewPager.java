/*
 * Auto-advancing ViewPager whose shared Handler reposts one Runnable every LAST_TIME ms, stepping
 * currentIndex from 0 up to total and then back to 0. Nothing scrolls until startRunable is called
 * or a page is selected. Each selection resyncs currentIndex and restarts the full delay, so a
 * manual swipe resets the timer. The internal page listener also logs a banner exposure event for
 * the first four slots and then forwards each callback to the optional AutoOnPageChangeListener.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

/**
 * <p>
 * desc : 自动滚动，向左滚动。
 */
public class AutoViewPager extends ViewPager {

    /**
     * Self-reposting task: after advancing the page it schedules itself again, so one start keeps
     * it running until removeRunable.
     */
    private Runnable scrollRunnable;

    /**
     * Delay in milliseconds between automatic page advances.
     */
    public static final int LAST_TIME = 5000;
    private int currentIndex = 0;

    private Handler handler = null;
    /**
     * Highest index the auto-scroll reaches before wrapping to 0; it is inclusive.
     */
    private int total = 0;


    private int lastPosition = 0;
    /**
     * Banner count used as the modulus for exposure events; 0 turns the events off.
     */
    private int size = 0;
    private AutoOnPageChangeListener pageChangeListener;

    public AutoViewPager(Context context) {
        super(context);
        init();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * handler is set in init, which both constructors call, so it is non-null here; cancels only
     * pending posts of scrollRunnable.
     */
    public void removeRunable() {
        handler.removeCallbacks(scrollRunnable);
    }

    public void setAutoOnPageChangeListener(AutoOnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setSize(int length) {
        size = length;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Removing first keeps at most this one pending post from being added, and restarts the
     * countdown from a full 5000 ms.
     */
    public void startRunable() {
        removeRunable();
        handler.postDelayed(scrollRunnable, LAST_TIME);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Handler() binds to the looper of the thread building the view, so the task runs there.
        handler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                currentIndex++;
                // Wraps after total rather than total - 1: with total 3 the sequence is 0, 1, 2,
                // 3, 0.
                if (currentIndex > total) {
                    currentIndex = 0;
                }
                setCurrentItem(currentIndex);
                handler.postDelayed(scrollRunnable, LAST_TIME);
            }
        };
        //ViewPager监听处理
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires the exposure event once per change of position, not on every scroll frame.
                if (lastPosition != position) {
                    // Skips the modulo when size is 0, which would otherwise throw
                    // ArithmeticException.
                    if (size != 0) {
                        // Maps the position onto a banner slot: size 4, position 6 gives 2, the
                        // third banner. Slots 4 and above match no case and log nothing.
                        switch (position % size) {
                            case 0:
                                HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_banner1_exposure);
                                break;
                            case 1:
                                HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_banner2_exposure);
                                break;
                            case 2:
                                HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_banner3_exposure);
                                break;
                            case 3:
                                HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_banner4_exposure);
                                break;
                        }
                    }
                    // Updated even when size is 0, so a later setSize does not re-log the current
                    // page.
                    lastPosition = position;
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-scroll continuing from the page the user or setCurrentItem chose.
                currentIndex = position;
                startRunable();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });

    }

    /**
     * Mirror of ViewPager's page listener, since this class keeps the real listener slot for
     * itself.
     */
    public interface AutoOnPageChangeListener {
        public void onPageScrollStateChanged(int state);

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageSelected(int position);
    }

}
