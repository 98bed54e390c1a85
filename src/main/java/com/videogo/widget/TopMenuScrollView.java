/*
 * Horizontally scrolling row of menu items supplied by a MenuAdapter. Binding an adapter registers
 * a data observer and builds one ViewHolder per position, and each later change notification
 * rebuilds the whole row. Selecting a position restyles the previous and new items through the
 * adapter's menuNormal and menuSelected callbacks. It then scrolls so the item sits near the
 * screen center. Item clicks pass through the interceptor's hookOnClick and a closure to
 * handleClick, which reports the item's index to the TopMenuClick listener without selecting it.
 */
package com.videogo.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 长页签横向滚动控件
 *
 */
public class TopMenuScrollView extends HorizontalScrollView implements View.OnClickListener{

    /**
     * The only child of this scroll view. It holds all item views in a horizontal row.
     */
    public LinearLayout menuLayout;

    /**
     * Right margin that the last item gets on the next rebuild.
     */
    public int rightSpace;

    /*绑定的adapter*/
    public MenuAdapter adapter;
    public MenuDataObserver dataObserver;
    /**
     * Holders by position, filled by rebuildMenus. The array stays null until an adapter is bound.
     */
    public SparseArray<ViewHolder> viewSparseArray;
    /**
     * Selected index, which is 0 until set. rebuildMenus styles this position as selected.
     */
    public int currentPosition;

    public TopMenuClick topMenuClickListener;
    /**
     * Display width in pixels, used as the viewport width when centering items.
     */
    public int screenWidth;

    public TopMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setHorizontalScrollBarEnabled(false);
        // Clears any children so that the menu layout becomes the only child.
        removeAllViews();
        menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        menuLayout.setLayoutParams(layoutParams);
        addView(menuLayout);
        requestLayout();
    }

    /**
     * 获取当前选中的位置
     */
    public  int getCurrentPosition(){
        return currentPosition;
    }

    /**
     * 获取最后一个position的视图
     */
    public View getLastView(){
        if(viewSparseArray != null && viewSparseArray.size() >  0 && adapter != null) {
            int count = adapter.getCount();
            // The last holder is looked up by the adapter's current count. If the count changed
            // since the last rebuild, the lookup can return null.
            ViewHolder holder = viewSparseArray.get(count -1);
            if (holder != null) {
                return holder.itemView;
            }
        }

        return null;
    }

    /**
     * 使最后一个视图居中
     */
    public void scrollLastViewToCenter(){
        if(adapter != null){
            int count = adapter.getCount();
            ViewHolder holder = viewSparseArray.get(count-1);
            if(holder != null) {
                View view = holder.itemView;
                // Centers the item on screen. An item at x 600 and 120 wide on a 1080 px screen
                // gives 600 - 540 + 60 = 120.
                int x = (int) view.getX() - screenWidth / 2 + measureViewWidth(view) / 2;
                // Items near the left edge would need a negative offset, so the scroll stops at 0.
                x = x < 0 ? 0 : x;
                int y = (int) view.getY();
                // Jumps without animation, unlike setSelection.
                scrollTo(x, y);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new TopMenuScrollView$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(TopMenuScrollView menuView, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // The tag is the index set in rebuildMenus.
        int position = (int) view.getTag();
        if(menuView.topMenuClickListener!= null){
            menuView.topMenuClickListener.OnTopMenuClick(position);
        }
    }
    /**
     * Wraps one item view. Adapters subclass it to keep their own references.
     */
    public static abstract class ViewHolder{
        public final View itemView;

        public ViewHolder(View itemView){
            this.itemView = itemView;
        }
    }

    /**
     * An inner class so that the notification can reach this view. setAdapter registers it.
     */
    public class MenuDataObserver extends DataSetObserver{
        @Override
        public void onChanged() {
            super.onChanged();
            onAdapterChanged(TopMenuScrollView.this);
        }
    }

    /**
     * Creates menu items and styles each one as selected or normal. notifyDataSetChanged makes
     * every registered observer rebuild its menu.
     */
    public static abstract class MenuAdapter<T extends ViewHolder>{

        public DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        /**
         * Asked only when an adapter is already bound. A false result keeps the current adapter.
         */
        public abstract boolean dataChanged();

        /**
         * Called for every position on each rebuild.
         */
        public abstract T getView(int position);

        public abstract Object getData(int position);

        public abstract void menuSelected(T holder, int position);

        public abstract void menuNormal(T holder, int position);

        public void notifyDataSetChanged(){
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer){
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer){
            observable.unregisterObserver(observer);
        }
    }

    public interface TopMenuClick{
            void OnTopMenuClick(int pos);
    }

    /**
     * 设置页签adapter，参数为空时不处理
     */
    public void setAdapter(MenuAdapter adapter){
        if(adapter == null){
            return;
        }

        //已有adapter且数据没有改变的时候不刷新
        if(this.adapter != null && !adapter.dataChanged()){
            return;
        }

        // Drops the old adapter's observer so its notifications no longer rebuild this view.
        if(this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;
        dataObserver = new MenuDataObserver();

        this.adapter.registerDataSetObserver(dataObserver);
        // Builds at once. currentPosition is kept, so the earlier selected index stays highlighted
        // if it still exists.
        rebuildMenus();
    }


    /**
     * Takes effect only when the menus are rebuilt.
     */
    public void setRightSpace(int rightSpace){
        this.rightSpace = rightSpace;
    }

    /**
     * 滚动到指定位置，然后选中
     */
    public void setSelection(int position){
        ViewHolder holder = viewSparseArray.get(position);
        // Positions without a holder and an unbound adapter are ignored.
        if(holder == null || adapter == null){
            return;
        }
        //上一个位置置为常态
        if(currentPosition >= 0 && viewSparseArray.size() > currentPosition && viewSparseArray.get(currentPosition)!=null){
            adapter.menuNormal(viewSparseArray.get(currentPosition), currentPosition);
        }

        adapter.menuSelected(holder, position);
        currentPosition =position;
        View view = holder.itemView;
        // Same centering as scrollLastViewToCenter, clamped at 0, but animated.
        int x = (int) view.getX() - screenWidth / 2 + measureViewWidth(view) / 2;
        x = x < 0 ? 0 : x;
        int y = (int) view.getY();
        smoothScrollTo(x, y);
    }

    /**
     * 滚动到指定位置，并且留有宽度间距
     */
    public void setSelectionWithOffset(int position , int offset){
        ViewHolder holder = viewSparseArray.get(position);
        if(holder == null || adapter == null){
            return;
        }

        // True when moving to a higher index, to the right.
        boolean loadMore = position > currentPosition;
        //上一个位置置为常态
        if(currentPosition >= 0  && viewSparseArray.size() > currentPosition && viewSparseArray.get(currentPosition) != null){
            adapter.menuNormal(viewSparseArray.get(currentPosition), currentPosition);
        }

        // Read before currentPosition changes, so this is the holder that was selected before.
        ViewHolder previewHolder = viewSparseArray.get(currentPosition);
        adapter.menuSelected(holder, position);
        currentPosition = position;
        View view = holder.itemView;
        int previewOffset = 0;
        if(previewHolder != null && loadMore) {
            // The laid-out width comes from the last layout pass, while measureViewWidth gives the
            // width after menuNormal restyled the item. The difference is subtracted only when
            // moving forward, where that item lies to the left.
            previewOffset = previewHolder.itemView.getWidth() - measureViewWidth(previewHolder.itemView);
        }
        // Example with no shift from the previous item: item x 600, width 120, screen 1080 and
        // offset 40 give 600 - 480 + 40 = 160. This value is not clamped at 0.
        int x = (int) view.getX() - (screenWidth - measureViewWidth(view))/ 2 + offset - previewOffset;
        int y = (int) view.getY();
        smoothScrollTo(x, y);
    }



    public void setTopMenuClick(TopMenuClick topMenuClickListener){
        this.topMenuClickListener = topMenuClickListener;
    }

    /**
     * Static bridge that the inner observer calls.
     */
    public static void onAdapterChanged(TopMenuScrollView pickerView){
        pickerView.rebuildMenus();
    }

    public final void rebuildMenus(){
        // Created on the first build and reused afterwards.
        if(viewSparseArray == null){
            viewSparseArray = new SparseArray<>();
        }else{
            viewSparseArray.clear();
        }

        // Old item views are removed before new ones are added, so child order in the layout
        // matches adapter positions.
        menuLayout.removeAllViews();
        for(int i = 0; i <adapter.getCount() ; i++){
            ViewHolder holder= adapter.getView(i);
            viewSparseArray.put(i, holder);
            // Selection styling is applied again by index on every rebuild.
            if(i == currentPosition){
                adapter.menuSelected(holder, i);
            }else{
                adapter.menuNormal(holder, i);
            }

            // handleClick reads this index tag back.
            holder.itemView.setTag(i);

            holder.itemView.setOnClickListener(this);
            menuLayout.addView(holder.itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item gets a 15 dp left margin. Only the last item also gets rightSpace on the
            // right.
            if(i == adapter.getCount() - 1){
                Log.d("rightSpace", rightSpace+"");
                layoutParams.setMargins(Utils.dp2px(getContext(),15.0F), 0, rightSpace, 0);
            }else{
                layoutParams.setMargins(Utils.dp2px(getContext(), 15.0F), 0 ,0 ,0);
            }
            holder.itemView.setLayoutParams(layoutParams);
        }

        requestLayout();
    }


    public final int  measureViewWidth(View v){
        // UNSPECIFIED specs measure the natural width whatever the current layout or parent width.
        // This also replaces the view's measured size until the next layout pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart onClickStaticPart;
    static{
        // Builds the onClick StaticPart once when the class loads, for reuse by each click's join
        // point.
        initStaticPart();
        }
    public static void initStaticPart(){
        Factory factory=new Factory("TopMenuScrollView.java",TopMenuScrollView.class);
        onClickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.widget.TopMenuScrollView","android.view.View","v","","void"),64);
    }
}
