/*
 * List adapter that shows defence schedules as rows with a time range, weekdays and a delete
 * button. getView runs through the user action interceptor: it packs its arguments into a closure,
 * and hookOnListViewItem calls getViewImpl, which reuses or inflates the row and calls bindItem.
 * bindItem formats the schedule through a single shared CalculateDefencePlan. It also attaches
 * fresh click listeners that report to the listener set by setOnDefenceScheduleItemListener.
 */
package com.videogo.devicedetect.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DefenceScheduleListAdapter extends BaseAdapter {

    public static JoinPoint.StaticPart getViewStaticPart = null;

    /**
     * May stay null, in which case the row click listeners ignore clicks.
     */
    public onDefenceScheduleItemListener listener;

    /**
     * Owned by the adapter. setDefenceScheduleList copies the elements into it, so a caller's list
     * is not kept.
     */
    public List<DeviceDefenceBasic> mDeviceDefenceBasicInfos = new ArrayList<>();

    public LayoutInflater inflater;
    /**
     * One instance serves all rows, and each bindItem overwrites its parsed state.
     */
    public CalculateDefencePlan cal;

    static {
        initJoinPoints();
    }

    public DefenceScheduleListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);

        cal = new CalculateDefencePlan(context);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DefenceScheduleListAdapter.java", DefenceScheduleListAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.devicedetect.schedule.DefenceScheduleListAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                70);
    }

    @Override
    public int getCount() {
        return mDeviceDefenceBasicInfos.size();
    }

    @Override
    public DeviceDefenceBasic getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
        return mDeviceDefenceBasicInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions when the list changes.
        return i;
    }

    // The item view is built inside the user action interceptor's around advice
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint point = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The position is boxed to fit the Object array, and the closure unboxes it at index
            // 1.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
            return (View) interceptor.hookOnListViewItem(new DefenceScheduleListAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final View getViewImpl(DefenceScheduleListAdapter adapter, int position, View convertView,
                                         ViewGroup parent, JoinPoint point) {
        // Every row inflated here gets a ViewHolder tag at once. A recycled convertView is cast on
        // the assumption that it already carries one.
        if (convertView == null) {
            // Inflating without a parent root means the item layout's own root layout parameters
            // are dropped.
            convertView = adapter.inflater.inflate(R.layout.defence_schedule_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        adapter.bindItem(adapter.getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    public final void bindItem(DeviceDefenceBasic bean, ViewHolder holder) {
        // If either is null, the row keeps whatever it showed before.
        if (bean == null || holder == null) {
            return;
        }

        // This must run before the two display calls, which read the days and times this parse
        // stores in cal. Binding the next row replaces these values.
        cal.parseAlarmDayAndTime(bean.getWeek(),
                    bean.getStartTime(),bean.getEndTime());

        holder.time.setText(cal.setTimeDisplay());
        holder.weekday.setText(cal.setDateDisplay());
        // New listeners are created on every bind, so a reused row reports the schedule it now
        // shows rather than the earlier one.
        holder.delete.setOnClickListener(new DefenceScheduleListAdapter$1(this, bean));
        holder.defenceScheduleLayout.setOnClickListener(new DefenceScheduleListAdapter$2(this, bean));

    }

    public static class ViewHolder {
        @BindView(R2.id.defence_schedule_layout)
        public RelativeLayout defenceScheduleLayout;
        @BindView(R2.id.delete)
        public TextView delete;
        @BindView(R2.id.time)
        public TextView time;
        @BindView(R2.id.weekday)
        public TextView weekday;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    public void setDefenceScheduleList(List<DeviceDefenceBasic> list) {
        // Clearing first means a null list leaves the adapter empty. The list view is not notified
        // here.
        mDeviceDefenceBasicInfos.clear();
        if (list != null) {
            mDeviceDefenceBasicInfos.addAll(list);
        }
    }

    public void setOnDefenceScheduleItemListener(onDefenceScheduleItemListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor the click listeners use to read the current listener at click time.
     */
    public static onDefenceScheduleItemListener getListener(DefenceScheduleListAdapter adapter) {
        return adapter.listener;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface onDefenceScheduleItemListener {
        public void onDefenceScheduleClick(DeviceDefenceBasic basic);

        public void onDefenceScheduleDeleteClick(DeviceDefenceBasic basic);

    }
}
