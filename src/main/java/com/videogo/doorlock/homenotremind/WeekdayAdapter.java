/*
 * Shows a list of weekday toggles and converts the selection to and from a period string of
 * comma-separated, 1-based day numbers such as "1,3,5". The selected array holds one flag per
 * weekday label: setPeriodString fills it, taps flip it, and getPeriodString reads it back.
 * getView and onClick wrap their arguments in a join point and a closure for
 * YsUserActionInterceptor. The interceptor then runs bindItemView or toggleItem through that
 * closure.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WeekdayAdapter extends BaseAdapter implements View.OnClickListener {
    public static JoinPoint.StaticPart getViewStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;
    public Context context;
    public String[] weekdays;
    /**
     * Index i stands for day number i + 1, and the array is as long as weekdays.
     */
    public boolean[] selected;
    public String defaultPeriod = "1,2,3,4,5,6,7";// 默认是指周一到周日

    static {
        initStaticParts();
    }

    public WeekdayAdapter(Context context) {
        this.context = context;
        weekdays = context.getResources().getStringArray(R.array.myweekdays);
        selected = new boolean[weekdays.length];
        setPeriodString(defaultPeriod);
    }

    public WeekdayAdapter(Context context, String periodString) {
        this.context = context;
        // With a non-empty period, the defaultPeriod field itself is replaced. A null or empty
        // period keeps every day selected.
        if (!TextUtils.isEmpty(periodString)) {
            this.defaultPeriod = periodString;
        }
        weekdays = context.getResources().getStringArray(R.array.myweekdays);
        selected = new boolean[weekdays.length];
        setPeriodString(defaultPeriod);
    }

    // Join point descriptors used by the user action interceptor
    public static void initStaticParts() {
        Factory factory = new Factory("WeekdayAdapter.java", WeekdayAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.doorlock.homenotremind.WeekdayAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                86);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.WeekdayAdapter",
                "android.view.View", "v", "", "void"), 113);
    }

    /**
     * Reads the flags in index order and writes each selected index plus one, separated by commas.
     * For example, flags true, false, true give "1,3". When no day is selected the result is an
     * empty string.
     */
    public String getPeriodString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(i + 1);
            }
        }

        return sb.toString();
    }

    public final void setPeriodString(String periodString) {
        // 把所有的都置为false
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }

        String[] periodValues = null;
        if (periodString != null) {
            periodValues = periodString.split(",");
        }
        // Every flag is already cleared, so a null string returns here with no day selected. An
        // empty string splits into one empty token, which then fails to parse, so it ends the same
        // way.
        if (periodValues == null || periodValues.length <= 0) {
            return;
        }

        // 通过周期文本来设置布尔数组
        for (String periodValue : periodValues) {
            int sn = -1;
            try {
                // The input is 1-based, so "3" sets selected[2]. A token that fails to parse, such
                // as " 2" with its space, is logged and skipped. So are "0" and negative numbers,
                // because sn stays below zero.
                sn = Integer.parseInt(periodValue) - 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (sn >= 0) {
                selected[sn] = true;
            }
        }
    }

    @Override
    public int getCount() {
        return weekdays.length;
    }

    @Override
    public Object getItem(int position) {
        return weekdays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Routed through the interceptor, which runs bindItemView via the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in WeekdayAdapter$AjcClosure1.run.
            Object[] closureState = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new WeekdayAdapter$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        // Routed through the interceptor, which runs toggleItem via the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match what WeekdayAdapter$AjcClosure3.run reads: adapter, view, join
            // point.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new WeekdayAdapter$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reuses convertView when one is given. Otherwise it builds a square, centred TextView sized
     * from dimension resources, with the adapter as its click listener. Every call then sets the
     * position tag, the label, and a black or white style from that row's flag.
     */
    public static final View bindItemView(WeekdayAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(adapter.context);
            textView.setLayoutParams(new AbsListView.LayoutParams(adapter.context.getResources().getDimensionPixelSize(R.dimen.group_item_1_height), adapter.context.getResources().getDimensionPixelSize(R.dimen.group_item_1_height)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.context.getResources().getDimension(R.dimen.f6));
            int paddingH = adapter.context.getResources().getDimensionPixelSize(R.dimen.device_set_padding);
            textView.setPadding(paddingH, 0, paddingH, 0);
            textView.setOnClickListener(adapter);
        }
        // toggleItem reads this tag, so it must be reset on each bind for a recycled view to
        // report the row it now shows.
        textView.setTag(R.id.tag_key_position, position);
        textView.setText((String) adapter.getItem(position));
        boolean selectedPosition = adapter.selected[position];
        textView.setBackgroundResource(selectedPosition ? R.drawable.black_round : R.drawable.white_round);
        textView.setTextColor(adapter.context.getResources().getColor(selectedPosition ? R.color.white : R.color.black));
        return textView;
    }

    /**
     * Flips the tapped row's flag and calls notifyDataSetChanged, so getView redraws its colours.
     * A second tap restores the flag.
     */
    public static final void toggleItem(WeekdayAdapter adapter, View v, JoinPoint joinPoint) {
        int index = (Integer) v.getTag(R.id.tag_key_position);
        adapter.selected[index] = !adapter.selected[index];
        adapter.notifyDataSetChanged();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
