/*
 * Dialog button handler that submits human-detection result 1 for the alarm id, shows a thank-you
 * toast, marks the first value-added tag as submitted and updates the activity's human-detection
 * state.
 */
package com.videogo.message.detail;

import android.content.DialogInterface;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.message.R;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.widget.ezviz.EZToast;

import java.util.List;

public class MessageImageActivity$25 implements DialogInterface.OnClickListener {
    public AlarmLogInfoEx alarmInfo;
    public MessageImageActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request starts with a null callback, and the toast and local updates below follow at
        // once.
        MyAlarmMessageRepository.commitHumenDetectionResult(this.alarmInfo.getAlarmMessage().getAlarmId(), 1).asyncRemote(null);
        EZToast.make(this.activity, R.string.thanks_for_feedback_we_will_do_better).show();
        List<AlarmTagInfo> valueAddedTagInfos = this.alarmInfo.getAlarmMessage().getValueAddedTagInfos();
        // Only the first tag is marked. A null or empty list skips the marking, but the update
        // below still runs.
        if (valueAddedTagInfos != null && valueAddedTagInfos.size() > 0) {
            valueAddedTagInfos.get(0).setIsSubmit(1);
        }
        MessageImageActivity.updateHumanDetection(this.activity, this.alarmInfo);
    }
}
