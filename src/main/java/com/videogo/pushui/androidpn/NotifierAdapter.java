/*
 * Shows at most one row: the alarm passed to setAlarm, or no rows while it is null. getView fills
 * the row's name, text, time and settings button from that alarm and sends clicks to the hosting
 * activity, which receives them only if it implements OnItemClickListener. setAlarm only stores
 * the alarm and does not notify the list, so the caller has to refresh the list after setting it.
 */
package com.videogo.pushui.androidpn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.pushui.R;
import com.videogo.util.DateTimeUtil;

/**
 * The notifier page's row: the newest push (its device, what happened and when). A click opens
 * the push's page through the page; its settings button asks the page to open the device's alarm
 * settings.
 */
public class NotifierAdapter extends BaseAdapter {

    /** What the notifier page does for a row and for its settings button. */
    public interface OnItemClickListener {
        void onItemClick(AlarmLogInfoEx alarm);

        void onSettingClick(AlarmLogInfoEx alarm);
    }

    private final Activity activity;
    /**
     * The single row's data; null makes getCount return 0.
     */
    private AlarmLogInfoEx alarm;

    public NotifierAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAlarm(AlarmLogInfoEx alarm) {
        this.alarm = alarm;
    }

    @Override
    public int getCount() {
        return alarm == null ? 0 : 1;
    }

    @Override
    public AlarmLogInfoEx getItem(int position) {
        return alarm;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row if there is one; otherwise it inflates with the parent's layout
        // params but does not attach to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.notifier_alarm_item, parent, false);
        // Copied into a final local so the click listeners below keep the alarm this row was drawn
        // with, even if setAlarm later replaces the field.
        final AlarmLogInfoEx item = alarm;
        TextView nameView = (TextView) view.findViewById(R.id.notifier_device_name);
        TextView contentView = (TextView) view.findViewById(R.id.notifier_content);
        TextView timeView = (TextView) view.findViewById(R.id.notifier_time);
        View settingView = view.findViewById(R.id.notifier_setting);
        // With no alarm, the row is returned with whatever text the recycled or newly inflated
        // view already holds, and no listeners are set.
        if (item == null) {
            return view;
        }
        // Falls back to the alarm message's name only when the custom name is empty and a message
        // exists; otherwise the name may stay empty.
        String name = item.getDeviceCustomName();
        if (TextUtils.isEmpty(name) && item.getAlarmMessage() != null) {
            name = item.getAlarmMessage().getAlarmName();
        }
        nameView.setText(name);
        AlarmType type = item.getEnumAlarmType();
        // Notify type 1 with a known alarm type shows that type's text resource; every other case
        // shows the log info text.
        if (item.getNotifyType() == 1 && type != null) {
            contentView.setText(type.getTextResId());
        } else {
            contentView.setText(item.getLogInfo());
        }
        // Prefers the alarm message's start time over the push time.
        long time = item.getAlarmMessage() != null ? item.getAlarmMessage().getAlarmStartTime() : item.getPushTime();
        timeView.setText(DateTimeUtil.formatTimeToYMDHMS(time));
        settingView.setVisibility(item.getNotifyType() == 1 ? View.VISIBLE : View.GONE);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time, so a host that does not implement the listener
                // makes the click do nothing.
                if (activity instanceof OnItemClickListener) {
                    ((OnItemClickListener) activity).onSettingClick(item);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof OnItemClickListener) {
                    ((OnItemClickListener) activity).onItemClick(item);
                }
            }
        });
        return view;
    }
}
