/*
 * One click listener shared by every switch and row of the alarm settings screen. Each click goes
 * through YsUserActionInterceptor.hookOnClick as a closure that ends in handleDetectionClick. That
 * method branches on the clicked view's id. Depending on the row, it toggles defence, opens the
 * defence schedule or warning-tone screen, flips message no-disturb, retries the warning-tone or
 * telephone-alarm load, or opens the telephone alarm service. It reads device and camera data
 * through the activity's static accessors, so it sees the values the activity's tasks last wrote.
 */
package com.videogo.devicedetect.defence;

import android.content.Intent;
import android.view.View;

import com.videogo.constant.UrlManager;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.schedule.DefenceScheduleActivity;
import com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HACDetectionAlertActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final HACDetectionAlertActivity activity;

    static {
        initClickStaticPart();
    }

    public HACDetectionAlertActivity$2(HACDetectionAlertActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the description of onClick once, from the static block; every click reuses it to
     * build its join point.
     */
    public static void initClickStaticPart() {
        Factory factory = new Factory("HACDetectionAlertActivity.java", HACDetectionAlertActivity$2.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.HACDetectionAlertActivity$2", "android.view.View", "v", "", "void"), 266);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The slot order must match the casts in HACDetectionAlertActivity$2$AjcClosure1.run.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new HACDetectionAlertActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Ids that match no branch fall through and nothing happens. The joinPoint argument is not
     * read.
     */
    public static final void handleDetectionClick(HACDetectionAlertActivity$2 listener, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.detection_alert_button) {
            // 报警设置
            HACDetectionAlertActivity.toggleDefence(listener.activity);
        } else if (id == R.id.alert_time_layout) {
            //移动侦测和告警设置-报警设置-布防计划
            if (HACDetectionAlertActivity.getDeviceInfo(listener.activity).isSupportV17() && HACDetectionAlertActivity.getDeviceInfo(listener.activity).getSupports().getSupportDefencePlan() == 1 && HACDetectionAlertActivity.getCameraInfo(listener.activity) != null) {
                // The schedule opens only when the device reports V17 support, the defence-plan
                // support value is 1 and a first camera exists. Otherwise the not-supported toast
                // below is shown.
                Intent intent = new Intent(listener.activity, DefenceScheduleActivity.class);
                // The schedule screen gets the camera's serial under the same extra key the
                // activity itself reads its device id from.
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", HACDetectionAlertActivity.getCameraInfo(listener.activity).getDeviceSerial());
                listener.activity.startActivity(intent);
                listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                // Returning here skips the not-supported toast.
                return;
            }
            HACDetectionAlertActivity.showToastResId(listener.activity, R.string.device_detail_defence_not_support);
        } else if (id == R.id.alert_mode_layout) {
            // 移动侦测和告警设置-报警设置-告警提示音
            HikStat.onEvent(listener.activity, HikAction.ACTION_alarm_notice_sound);
            // The warning-tone screen gets the device serial under the key "serialno", not under
            // the extra key used for the schedule screen.
            Intent warnToneIntent = new Intent(listener.activity, DeviceDefenceWarningToneActivity.class);
            warnToneIntent.putExtra("serialno", HACDetectionAlertActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivity(warnToneIntent);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.no_disturb_button) {
            // 消息免打扰
            HACDetectionAlertActivity.NoDisturbTask noDisturbTask = listener.activity.new NoDisturbTask();
            Integer[] params = new Integer[1];
            // Requests the opposite of the cached state. A missing no-disturb record, or any
            // enable value other than 1, sends 1. An enable value of 1 sends 0. For example, a
            // cached enable of 1 gives params[0] = 0, and the task then shows the close message.
            int enable = (HACDetectionAlertActivity.getDeviceInfo(listener.activity).getAlarmNoDisturb() == null || HACDetectionAlertActivity.getDeviceInfo(listener.activity).getAlarmNoDisturb().getEnable() != 1) ? 1 : 0;
            params[0] = Integer.valueOf(enable);
            noDisturbTask.execute(params);
        } else if (id == R.id.alert_mode_retry) {
            HACDetectionAlertActivity.GetRemindVoiceTask getRemindVoiceTask = listener.activity.new GetRemindVoiceTask();
            // GetRemindVoiceTask takes no input, so an empty Void array is passed.
            Void[] noParams = new Void[0];
            getRemindVoiceTask.execute(noParams);
        } else if (id == R.id.telephone_alarm_retry) {
            // 电话告警重试
            HACDetectionAlertActivity.reloadTelAlarmStatus(listener.activity);
        } else if (id == R.id.telephone_alarm_layout) {
            // 电话告警服务
            HikStat.onEvent(listener.activity, HACDetectionAlertActivity.checkDefenceAvailable(listener.activity)
                    ? HikAction.ACTION_alarm_notice_tel_service : HikAction.ACTION_alarm_set_tel_service);
            // The event recorded just before this depends on whether the defence switch is
            // available; this fixed numeric event is logged after it.
            HikStat.onEvent(100043);
            // LocalInfo decides between the React Native page, which gets 1005, and the web page.
            // Only the web path sets the slide-up transition used by the other screens.
            if (LocalInfo.getInstance().isTelephoneAlarmRN()) {
                RNServiceTelNavigator.startRnServiceTel(listener.activity, 1005);
            } else {
                WebUtil.openTelAramService(listener.activity, UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE);
                listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave onClick without being wrapped or
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
