/*
 * Backs a list of alarm defence schedule rows, each showing a time range and weekdays along with a
 * delete button. setDefenceScheduleList fills the adapter's own copy of the schedules. getView
 * sends each row request through the user action interceptor, whose closure runs getViewImpl to
 * inflate or reuse a row and then calls bindScheduleItem. Binding formats the schedule through a
 * shared CalculateDefencePlan and attaches two click listeners. Both listeners report the row's
 * schedule to the onScheduleItemListener set by the caller.
 */
package com.videogo.devicedetect.warningtone;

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

/**
 * @Description: 报警布防时间表列表
 */
public class WarningToneScheduleListAdapter extends BaseAdapter {

    public static JoinPoint.StaticPart getViewStaticPart = null;

    /**
     * setDefenceScheduleList copies entries in rather than keeping the caller's list, so later
     * changes to that list do not reach the rows.
     */
    public List<DeviceDefenceBasic> mDeviceDefenceBasicInfos = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * A single calculator serves every row; each bind parses the row's schedule into it before
     * reading the display strings.
     */
    public CalculateDefencePlan defencePlanCalculator;

    static {
        initStaticParts();
    }

    public WarningToneScheduleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        defencePlanCalculator = new CalculateDefencePlan(context);
    }

    /**
     * Describes the getView execution join point handed to the user action interceptor.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("WarningToneScheduleListAdapter.java", WarningToneScheduleListAdapter.class);
        getViewStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getView", "com.videogo.devicedetect.warningtone.WarningToneScheduleListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 70);
    }

    @Override
    public int getCount() {
        return mDeviceDefenceBasicInfos.size();
    }

    @Override
    public DeviceDefenceBasic getItem(int position) {
        return mDeviceDefenceBasicInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the closure's indices: adapter, boxed position, convertView,
            // parent, then join point.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new WarningToneScheduleListAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of getView, run by the interceptor through WarningToneScheduleListAdapter$AjcClosure1.
     */
    public static final View getViewImpl(WarningToneScheduleListAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        // A new row is inflated without a parent and gets a ViewHolder as its tag; recycled rows
        // reuse that tag, so any convertView handed back must carry a ViewHolder tag.
        if (convertView == null) {
            convertView = adapter.inflater.inflate(R.layout.defence_schedule_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // getItem throws IndexOutOfBoundsException when position is outside the list, for example
        // position 3 with three schedules.
        adapter.bindScheduleItem(adapter.getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 设置布防time表列表
     *
     * @param deviceDefenceBasics
     */
    public void setDefenceScheduleList(List<DeviceDefenceBasic> deviceDefenceBasics) {
        // A null list leaves the adapter empty.
        mDeviceDefenceBasicInfos.clear();
        if(deviceDefenceBasics != null){
            mDeviceDefenceBasicInfos.addAll(deviceDefenceBasics);
        }
    }

    public final void bindScheduleItem(DeviceDefenceBasic deviceDefenceBasic, ViewHolder holder) {
        // A null schedule or holder leaves the row showing whatever it last displayed, old click
        // listeners included.
        if (deviceDefenceBasic != null&&holder!=null){
            /**
             * 时间格式化
             */

            defencePlanCalculator.parseAlarmDayAndTime(deviceDefenceBasic.getWeek(), deviceDefenceBasic.getStartTime(), deviceDefenceBasic.getEndTime());
            holder.time.setText(defencePlanCalculator.setTimeDisplay());
            holder.weekday.setText(defencePlanCalculator.setDateDisplay());

            // Fresh listeners replace a recycled row's old ones on every bind, so a click always
            // reports the schedule the row currently shows.
            holder.delete.setOnClickListener(new WarningToneScheduleListAdapter$1(this, deviceDefenceBasic));
            holder.defenceScheduleLayout.setOnClickListener(new WarningToneScheduleListAdapter$2(this, deviceDefenceBasic));
        }
    }

    public static class ViewHolder {
        @BindView(R2.id.time)
        public TextView time;
        @BindView(R2.id.weekday)
        public TextView weekday;
        @BindView(R2.id.delete)
        public TextView delete;
        @BindView(R2.id.defence_schedule_layout)
        public RelativeLayout defenceScheduleLayout;

        public ViewHolder(View view) {
            // The Unbinder returned here is not kept, so these views stay bound for the holder's
            // lifetime.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row taps go to onDefenceScheduleClick and delete button taps go to
     * onDefenceScheduleDeleteClick, each with the row's schedule.
     */
    public interface onScheduleItemListener {
        void onDefenceScheduleClick(DeviceDefenceBasic deviceDefenceBasic);

        void onDefenceScheduleDeleteClick(DeviceDefenceBasic deviceDefenceBasic);
    }

    /**
     * May be null; clicks are then ignored, because both click listeners check it on each click.
     */
    public onScheduleItemListener scheduleItemListener;

    public static onScheduleItemListener getScheduleItemListener(WarningToneScheduleListAdapter adapter) {
        return adapter.scheduleItemListener;
    }

    public void setOnScheduleItemListener(onScheduleItemListener scheduleItemListener) {
        this.scheduleItemListener = scheduleItemListener;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
