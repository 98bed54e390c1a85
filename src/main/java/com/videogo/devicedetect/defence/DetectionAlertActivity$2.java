/*
 * Click listener shared by the controls of DetectionAlertActivity. Each click passes through
 * YsUserActionInterceptor the same way as the back listener, and the closure then calls
 * handleNavigationClick. That method picks an action by the clicked view's id: it toggles
 * switches, retries loads, starts background tasks on the activity, or opens other screens with
 * the device serial, mostly with the fade-up transition. It reads the activity's state only
 * through DetectionAlertActivity's static accessors, and an id that matches no branch does
 * nothing.
 */
package com.videogo.devicedetect.defence;

import android.content.Intent;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.constant.UrlManager;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.schedule.DefenceScheduleActivity;
import com.videogo.devicedetect.sensitivity.C31AlertSensibilityActivity;
import com.videogo.devicedetect.sensitivity.DetectionSensitivityActivity;
import com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class DetectionAlertActivity$2 implements View.OnClickListener {
   public static JoinPoint.StaticPart hookPoint = null;
   public final DetectionAlertActivity activity;

   static {
      // Fills hookPoint once per class load; onClick relies on it being non-null.
      initJoinPoints();
   }

   public DetectionAlertActivity$2(DetectionAlertActivity activity) {
      this.activity = activity;
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("DetectionAlertActivity.java", DetectionAlertActivity$2.class);
      hookPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.DetectionAlertActivity$2",
                  "android.view.View", "v", "", "void"), 534);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(hookPoint, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // DetectionAlertActivity$2$AjcClosure1 casts indexes 0, 1 and 2 of this array back to
         // listener, view and join point.
         Object[] state = new Object[]{this, view, point};
         interceptor.hookOnClick(new DetectionAlertActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * The join point is not used. Dispatch depends only on the view id, and the branches are tested
    * in order, so the first match wins.
    */
   public static final void handleNavigationClick(DetectionAlertActivity$2 listener, View view, JoinPoint point) {
      DetectionAlertActivity activity = listener.activity;
      int id = view.getId();
      if (id == R.id.detection_alert_button) {
         DetectionAlertActivity.switchDetectionAlert(activity);
      } else if (id == R.id.alert_time_layout) {
         // Only non-HAC devices are checked: they need V17 support, a defence plan support value
         // of exactly 1, and a camera. For example, a V17 device with plan support 0 gets the
         // not-supported toast and no screen opens. HAC devices always pass.
         if (!DetectionAlertActivity.isHacType(activity) && (!DetectionAlertActivity.getDevice(activity).isSupportV17()
               || DetectionAlertActivity.getDevice(activity).getSupports().getSupportDefencePlan() != 1
               || DetectionAlertActivity.getCamera(activity) == null)) {
            DetectionAlertActivity.showToast(activity, R.string.device_detail_defence_not_support);
            return;
         }
         Intent intent = new Intent(activity, DefenceScheduleActivity.class);
         // HAC devices pass the serial, the HAC flag and the wrapped defence schedule taken from
         // the device. Others pass only the camera's serial, which the check above guarantees
         // exists.
         if (DetectionAlertActivity.isHacType(activity)) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DetectionAlertActivity.getDevice(activity).getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_IS_HAC_TYPE", DetectionAlertActivity.isHacType(activity));
            intent.putExtra("com.videogo.EXTRA_HAC_SCHEDULE",
                  Parcels.wrap(DetectionAlertActivity.getDevice(activity).getDefenceScheduleV2()));
         } else {
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DetectionAlertActivity.getCamera(activity).getDeviceSerial());
         }
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
      } else if (id == R.id.alert_mode_layout) {
         HikStat.onEvent(activity, HikAction.ACTION_alarm_notice_sound);
         Intent intent = new Intent(activity, DeviceDefenceWarningToneActivity.class);
         intent.putExtra("serialno", DetectionAlertActivity.getDevice(activity).getDeviceSerial());
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
      } else if (id == R.id.detection_sensitivity_layout) {
         HikStat.onEvent(activity, HikAction.ACTION_alarm_notice_sensibility);
         // A sensibility-adjust support value of 2 opens the C31 sensitivity screen. Any other
         // value, including 0, opens the general one. Both receive the device serial.
         if (DetectionAlertActivity.getDevice(activity).getSupports().getSupportSensibilityAdjust() == 2) {
            Intent intent = new Intent(activity, C31AlertSensibilityActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DetectionAlertActivity.getDevice(activity).getDeviceSerial());
            activity.startActivity(intent);
         } else {
            Intent intent = new Intent(activity, DetectionSensitivityActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DetectionAlertActivity.getDevice(activity).getDeviceSerial());
            activity.startActivity(intent);
         }
         activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
      } else if (id == R.id.detection_sensitivity_retry) {
         DetectionAlertActivity.loadDetectionSensitivity(activity);
      } else if (id == R.id.intelligent_protection_button) {
         // The button's tag holds the current state as a Boolean. With no tag, nothing is sent.
         // Otherwise the task gets the value from getBossMac and the negated tag, so a tag of true
         // requests false.
         if (DetectionAlertActivity.getIntelligentProtectionButton(activity).getTag() != null) {
            activity.new BindBossMACTask()
                  .execute(DetectionAlertActivity.getBossMac(activity),
                        Boolean.valueOf(!((Boolean) DetectionAlertActivity.getIntelligentProtectionButton(activity).getTag()).booleanValue()));
         }
      } else if (id == R.id.intelligent_protection_retry) {
         activity.new QueryBindBossMACTask().execute(new String[]{DetectionAlertActivity.getBossMac(activity)});
      } else if (id == R.id.no_disturb_button) {
         // Toggle: turn off when enabled, otherwise turn on
         activity.new NoDisturbTask()
               .execute(new Integer[]{Integer.valueOf(DetectionAlertActivity.getDevice(activity).getAlarmNoDisturb() != null
                     && DetectionAlertActivity.getDevice(activity).getAlarmNoDisturb().getEnable() == 1 ? 0 : 1)});
      } else if (id == R.id.human_detection_button) {
         // A human-detect value of 1 sends 0; any other value, such as 0 or 2, sends 1.
         DetectionAlertActivity.switchHumanDetect(activity, DetectionAlertActivity.getDevice(activity).getHumanDetect() == 1 ? 0 : 1);
      } else if (id == R.id.alert_mode_retry) {
         // Retries the remind-voice load, which takes no arguments.
         activity.new GetRemindVoiceTask().execute(new Void[0]);
      } else if (id == R.id.telephone_alarm_retry) {
         DetectionAlertActivity.loadTelephoneAlarm(activity);
      } else if (id == R.id.telephone_alarm_layout) {
         // The first statistics event depends on whether the telephone alarm is already opened.
         // The second event is sent on every click.
         HikStat.onEvent(activity,
               DetectionAlertActivity.isTelephoneAlarmOpened(activity) ? HikAction.ACTION_alarm_notice_tel_service
                     : HikAction.ACTION_alarm_set_tel_service);
         HikStat.onEvent(100043);
         // A local flag chooses between the React Native service screen and the web service page.
         // Only the web path sets the fade-up transition here.
         if (LocalInfo.getInstance().isTelephoneAlarmRN()) {
            RNServiceTelNavigator.startRnServiceTel(activity, 1005);
         } else {
            WebUtil.openTelAramService(activity, UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE);
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
         }
      } else if (id == R.id.human_detection_service_retry) {
         DetectionAlertActivity.loadHumanDetectionService(activity);
      } else if (id == R.id.human_detection_service_layout) {
         // Without a camera, the click does nothing. The React Native path passes the device
         // serial, while the web path passes the camera's serial.
         if (DetectionAlertActivity.getCamera(activity) != null) {
            if (LocalInfo.getInstance().isHumenDetectionServerRn()) {
               RNDeviceNavigator.startRNServiceSmartAlert(activity,
                     DetectionAlertActivity.getDevice(activity).getDeviceSerial(),
                     DetectionAlertActivity.getCamera(activity) != null
                           ? DetectionAlertActivity.getCamera(activity).getChannelNo() : 1, 3002);
            } else {
               WebUtil.openHumanDetectionService(activity,
                     DetectionAlertActivity.getCamera(activity).getDeviceSerial(),
                     DetectionAlertActivity.getCamera(activity) != null
                           ? DetectionAlertActivity.getCamera(activity).getChannelNo() : 1);
            }
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
         }
      } else if (id == R.id.defence_mode_layout) {
         // Devices accepted by checkDeviceIsCamera, judged by their related-device support and
         // category, go to the no-video device info screen after a statistics event. All others go
         // to the defence settings screen. Both routes use XRouter and pass the device serial.
         if (YSDeviceCategory.checkDeviceIsCamera(DetectionAlertActivity.getDevice(activity).getSupports()
               .getSupportRelatedDevice(), DetectionAlertActivity.getDevice(activity).getYsDeviceCategory())) {
            HikStat.onEvent(activity, HikAction.ACTION_c2plus_detector_status);
            XRouter.getRouter().create(DeviceSettingNavigator.class)
                  .toNoVideoDeviceInfoActivity(DetectionAlertActivity.getDevice(activity).getDeviceSerial());
         } else {
            XRouter.getRouter().create(DeviceDetectNavigator.class)
                  .toDeviceDefenceSettingActivity(DetectionAlertActivity.getDevice(activity).getDeviceSerial());
         }
      }
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
