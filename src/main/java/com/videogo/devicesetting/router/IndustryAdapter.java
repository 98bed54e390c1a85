/*
 * List adapter for a column of names that keeps a one-based selection index, where 0 means nothing
 * is selected and n means items[n - 1]. getView routes through the user-action interceptor into
 * bindView, which inflates or reuses a row, tags it with its position and highlights the selected
 * row. Row clicks go to the shared itemClickListener, which updates the selection and can reload a
 * linked adapter's items and enable a linked button. Two instances chained this way let a pick in
 * the first list fill the second.
 */
package com.videogo.devicesetting.router;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.devicesetting.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IndustryAdapter extends BaseAdapter {

    public static JoinPoint.StaticPart getViewPoint = null;

    public String[] items;
    public Context context;
    /**
     * One-based. 0 means no selection; bindView and getSelectedItem add or subtract one to map it
     * to array positions.
     */
    public int selectIndex = 0;
    public Button relationBtn;
    /**
     * Second-level adapter that is refilled on row clicks. While it is null, clicks change only
     * this list.
     */
    public IndustryAdapter relationAdapter = null;

    static {
        initJoinPoints();
    }

    public IndustryAdapter(Context context, String[] items) {
        super();
        this.context = context;
        this.items = items;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("IndustryAdapter.java", IndustryAdapter.class);
        getViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicesetting.router.IndustryAdapter", "int:android.view.View:android.view.ViewGroup", "i:convertView:parent", "", "android.view.View"), 90);
    }

    /**
     * Static accessors that let the click listener class reach this adapter's fields.
     */
    public static IndustryAdapter getRelationAdapter(IndustryAdapter adapter) {
        return adapter.relationAdapter;
    }

    public static Context getContext(IndustryAdapter adapter) {
        return adapter.context;
    }

    public static Button getRelationBtn(IndustryAdapter adapter) {
        return adapter.relationBtn;
    }

    public static int selectIndexOf(IndustryAdapter adapter) {
        return adapter.selectIndex;
    }

    /**
     * Stores the index directly without touching relationBtn, unlike setSelectIndex, and returns
     * the stored value.
     */
    public static int storeSelectIndex(IndustryAdapter adapter, int selectIndex) {
        adapter.selectIndex = selectIndex;
        return selectIndex;
    }

    public void setRelationAdapter(IndustryAdapter relationAdapter) {
        this.relationAdapter = relationAdapter;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public LinearLayout industryLy;
        public TextView industryBtn;

        private ViewHolder() {
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new IndustryAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Binds one row; reached through the list-item interceptor.
    public static final View bindView(IndustryAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated, its views are
        // found once and cached in a ViewHolder tag. Recycled rows reuse that holder and its
        // listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.industry_item, parent, false);
            holder = adapter.new ViewHolder();
            holder.industryLy = (LinearLayout) convertView.findViewById(R.id.industry_ly);
            holder.industryBtn = (TextView) convertView.findViewById(R.id.industry_tv);
            holder.industryBtn.setOnClickListener(adapter.itemClickListener);
            holder.industryLy.setOnClickListener(adapter.itemClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = adapter.getItem(position);
        // Positions are re-tagged on every bind because a recycled row may now show a different
        // item. The click listener reads this tag.
        holder.industryLy.setTag(position);
        holder.industryBtn.setTag(position);
        holder.industryBtn.setText(item);
        int selectIndex = adapter.selectIndex;
        // Example: selectIndex 3 highlights position 2. selectIndex 0 never matches, so every row
        // gets the plain style.
        if (selectIndex > 0 && selectIndex == position + 1) {
            holder.industryBtn.setBackgroundResource(R.drawable.button_bg_1);
            holder.industryBtn.setTextColor(adapter.context.getResources().getColor(R.color.white));
        } else {
            holder.industryBtn.setBackgroundResource(R.color.transparent_bg);
            holder.industryBtn.setTextColor(adapter.context.getResources().getColor(R.color.c2));
        }

        return convertView;
    }


    /**
     * Created with the field initializers during construction, so it exists before any row is
     * bound.
     */
    public View.OnClickListener itemClickListener = new IndustryAdapter$1(this);

    public void setRelationBtn(Button relationBtn) {
        this.relationBtn = relationBtn;
    }

    public String getSelectedItem() {
        // Example: selectIndex 2 returns items[1]; 0 returns the empty string.
        return selectIndex > 0 ? items[selectIndex - 1] : "";
    }

    /**
     * Also syncs relationBtn: disabled at 0, enabled for any other value.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        if (relationBtn != null) {
            relationBtn.setEnabled(selectIndex != 0);
        }
    }

    /**
     * Replaces only the backing array. The caller must reset the selection and notify the adapter,
     * as the click listener does.
     */
    public void setIndustryItems(String[] items) {
        this.items = items;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
