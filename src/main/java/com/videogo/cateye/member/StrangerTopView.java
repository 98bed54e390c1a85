/*
 * Horizontal carousel of stranger pictures that keeps one selected item. An adapter supplies the
 * row count, the row holders and the normal or selected styling. setAdapter registers an observer,
 * so notifyDataSetChanged rebuilds every row through refreshMenus. A tap on a row goes through the
 * user action interceptor to setSelection, while a finger lifted on the scroll view selects the
 * row nearest the screen centre. Both paths update currentPosition, notify the StrangerMenuClick
 * listener and smooth-scroll the chosen row to a third of the view width.
 */
package com.videogo.cateye.member;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StrangerTopView extends HorizontalScrollView implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public LinearLayout container;
    public StrangerMenuAdapter adapter;
    public StrangerMenuClick menuClickListener;
    public StrangerMenuDataObserver dataObserver;
    /**
     * Index of the selected row. It starts at 0, so the first row is drawn selected on the first
     * refresh.
     */
    public int currentPosition;

    static {
        ajc$preClinit();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 密集菜单点击回调
     */
    public interface StrangerMenuClick {
        void OnStrangerMenuClick(int position);
    }

    /**
     * 密集菜单适配器基类
     */
    public static abstract class StrangerMenuAdapter<T extends ViewHolder> {

        public DataSetObservable observable = new DataSetObservable();

        abstract public int getCount();

        abstract public T getView(int position);

        abstract public void menuNormal(T t, int position);

        abstract public void menuSelected(T t, int position);

        abstract public boolean dataChanged();

        /**
         * Fires StrangerMenuDataObserver.onChanged on every registered observer, which rebuilds
         * all rows.
         */
        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    public class StrangerMenuDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshMenus();
        }
    }

    /**
     * Keys run from 0 to count-1 and are rebuilt on each refresh. The array is null until the
     * first refreshMenus, so setSelection needs an adapter to have been set first.
     */
    public SparseArray<ViewHolder> viewSparseArray;

    public StrangerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen width, not the view width, defines the centre that onTouchEvent measures
        // against.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setHorizontalScrollBarEnabled(false);
        this.removeAllViews();
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llLP.gravity = Gravity.CENTER_VERTICAL;
        container.setLayoutParams(llLP);
        this.addView(container);
        requestLayout();
    }

    public void setAdapter(StrangerMenuAdapter adapter) {
        if (adapter == null) return;
        // Once an adapter is attached, a replacement is accepted only if it reports dataChanged.
        // Otherwise the call is ignored and the old observer stays registered.
        if (this.adapter != null && !adapter.dataChanged()) return;
        if (this.adapter != null && dataObserver != null) {
            // Unregistering first stops the old adapter from triggering refreshes after it is
            // replaced.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        dataObserver = new StrangerMenuDataObserver();
        this.adapter.registerDataSetObserver(dataObserver);
        refreshMenus();
    }

    public void setSelection(int position) {
        ViewHolder viewHolder = viewSparseArray.get(position);
        if (viewHolder != null && adapter != null) {
            // Because keys run from 0 to count-1, a size greater than currentPosition means the
            // old holder exists. That holder is reset to normal before the new one is styled.
            if (currentPosition >= 0 && viewSparseArray.size() > currentPosition && viewSparseArray.get(currentPosition) != null) {
                adapter.menuNormal(viewSparseArray.get(currentPosition), currentPosition);
            }
            adapter.menuSelected(viewHolder, position);
            currentPosition = position;
            final View view = viewHolder.rootView;
            // The 60ms delay lets the scroll use the row's laid-out x. The target puts the row a
            // third of the view width from the left edge, clamped at 0. For example, x 1200 in a
            // 900px view scrolls to 900.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int left = (int) (view.getX()) - getMeasuredWidth() / 3;
                    left = left < 0 ? 0 : left;
                    smoothScrollTo(left, (int) view.getY());
                }
            }, 60);

            if (this.menuClickListener != null) {
                this.menuClickListener.OnStrangerMenuClick(position);
            }
        }
    }

    public int screenWidth;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // 10000 acts as the starting best distance. If every distance were larger, row 0
                // with scroll offset 0 would be chosen.
                int left_dist = 10000;
                int left = 0;
                int pos = 0;
                if (adapter == null) break;
                for (int i = 0; i < adapter.getCount(); i++) {
                    ViewHolder viewHolder = viewSparseArray.get(i);
                    // A missing holder ends handling without calling the superclass.
                    if (viewHolder == null || adapter == null) return false;
                    View view = viewHolder.rootView;
                    float viewCenterX = view.getX() + view.getWidth() / 2;
                    int screenCenterX = screenWidth / 2;
                    int posX = getScrollX();
                    // Distance between the row centre and the screen centre in scrolled
                    // coordinates. For example, x 700, width 360, scroll 300 and screen 1080 give
                    // |880 - 300 - 540| = 40.
                    int newDist = Math.abs((int) (viewCenterX - posX - screenCenterX));
                    if (newDist < left_dist) {
                        left_dist = newDist;
                        pos = i;
                        left = view.getLeft() - getMeasuredWidth() / 3;
                    }
                }
                ViewHolder viewHolder = viewSparseArray.get(pos);
                if (viewHolder == null) break;
                // The previous row is not reset here. refreshMenus below rebuilds all rows with
                // only currentPosition selected.
                adapter.menuSelected(viewHolder, pos);
                currentPosition = pos;
                viewHolder.rootView.setTag(pos);
                if (menuClickListener != null) {
                    menuClickListener.OnStrangerMenuClick(pos);
                }
                smoothScrollTo(left, (int) viewHolder.rootView.getY());
                refreshMenus();
                // Returning true skips HorizontalScrollView's own handling of this up event.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Requires a non-null adapter, because adapter.getCount is called without a check.
     */
    public final void refreshMenus() {
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
        } else {
            viewSparseArray.clear();
        }

        container.removeAllViews();
        // Each row is styled, tagged with its index for handleClick, given this view as its click
        // listener, and added in index order.
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewHolder viewHolder = adapter.getView(i);
            viewSparseArray.put(i, viewHolder);
            if (i == currentPosition) {
                adapter.menuSelected(viewHolder, i);
            } else {
                adapter.menuNormal(viewHolder, i);
            }
            viewHolder.rootView.setTag(i);
            viewHolder.rootView.setOnClickListener(this);
            container.addView(viewHolder.rootView);
            // Rows are a third of the measured width, and the first and last rows get a third-wide
            // outer margin so either end can reach the centre. For example, a 900px view gives
            // 300px rows and a 300px margin. With a single row only the left margin is set,
            // because the first branch wins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getMeasuredWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                lp.setMargins(getMeasuredWidth() / 3, 0, 0, 0);
            } else if (i == adapter.getCount() - 1) {
                lp.setMargins(0, 0, getMeasuredWidth() / 3, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            viewHolder.rootView.setLayoutParams(lp);
        }
        requestLayout();
    }

    public void setStrangerMenuClick(StrangerMenuClick menuClick) {
        menuClickListener = menuClick;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("StrangerTopView.java", StrangerTopView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.StrangerTopView", "android.view.View", "v", "", "void"), 265);
    }

    // the click is routed through the user action interceptor, which then runs handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new StrangerTopView$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(StrangerTopView topView, View v, JoinPoint joinPoint) {
        // The tag set in refreshMenus is the row index, unboxed here for setSelection.
        topView.setSelection((Integer) v.getTag());
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Base holder that only keeps the row's root view, which StrangerTopView tags, lays out and
     * scrolls to.
     */
    public static abstract class ViewHolder {
        public final View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
