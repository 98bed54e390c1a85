/*
 * Shared click listener for every tappable row on the defence mode screen. Each click is wrapped,
 * with an AspectJ join point, in a closure passed to YsUserActionInterceptor.hookOnClick, whose
 * run calls onDefenceOptionClicked. That method branches on the view id: retry views restart the
 * matching remote lookup, and service rows open a web or React Native page. The alert row opens
 * the warning tone screen, and any other id is treated as a defence mode choice sent to
 * SetDefenceModeTask.
 */
package com.videogo.devicedetect.defence;

import android.content.Intent;
import android.view.View;

import com.videogo.constant.UrlManager;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity;
import com.videogo.devicemgt.task.SetDefenceModeTask;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceDefenceModeActivity$2 implements View.OnClickListener {

   public static JoinPoint.StaticPart clickStaticPart = null;
   public final DeviceDefenceModeActivity activity;


   static {
      initStaticPart();
   }

   public DeviceDefenceModeActivity$2(DeviceDefenceModeActivity activity) {
      this.activity = activity;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("DeviceDefenceModeActivity.java", DeviceDefenceModeActivity$2.class);
      // Set in the static initializer so it exists before the first onClick hands it to
      // Factory.makeJP.
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.DeviceDefenceModeActivity$2", "android.view.View", "v", "", "void"), 233);
   }

   @Override
   public void onClick(View view) {
      try {
         YsUserActionInterceptor.aspectOf().hookOnClick((new DeviceDefenceModeActivity$2$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)})).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * This listener is attached only after onCreate has found a device, so the getDeviceInfo calls
    * below expect a non-null device.
    */
   public static final void onDefenceOptionClicked(DeviceDefenceModeActivity$2 handler, View view, JoinPoint joinPoint) {
      int id = view.getId();
      // Second task argument: 1 when a nonzero mode is chosen, otherwise 0.
      int newStatus = 0;
      if(id == R.id.human_detection_service_retry) {
         DeviceDefenceModeActivity.callLoadHumanDetectionService(handler.activity);
      } else if(id == R.id.human_detection_service_layout) {
         // cameraInfo is null when the device listed no cameras, so the page opens only when a
         // first camera was found.
         if(DeviceDefenceModeActivity.getCameraInfo(handler.activity) != null) {
            WebUtil.openHumanDetectionService(handler.activity, DeviceDefenceModeActivity.getCameraInfo(handler.activity).getDeviceSerial(), DeviceDefenceModeActivity.getCameraInfo(handler.activity).getChannelNo());
            handler.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
         }
      } else if(id == R.id.alert_mode_layout) {
         Intent intent = new Intent(handler.activity, DeviceDefenceWarningToneActivity.class);
         // The warning tone screen receives the device serial under the "serialno" extra.
         intent.putExtra("serialno", DeviceDefenceModeActivity.getDeviceInfo(handler.activity).getDeviceSerial());
         handler.activity.startActivity(intent);
         handler.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
      } else if(id == R.id.telephone_alarm_retry) {
         DeviceDefenceModeActivity.callLoadTelAlarmService(handler.activity);
      } else if(id == R.id.telephone_alarm_layout) {
         // A local flag chooses between the React Native telephone alarm screen, started with
         // request code 1005, and the web page; only the web path logs a stat event.
         if(LocalInfo.getInstance().isTelephoneAlarmRN()) {
            RNServiceTelNavigator.startRnServiceTel(handler.activity, 1005);
         } else {
            HikStat.onEvent(handler.activity, HikAction.ACTION_alarm_set_tel_service);
            WebUtil.openTelAramService(handler.activity, UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE);
            handler.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
         }
      } else {
         // mode stays 0 unless the id is at_home (8) or out_door (16); asleep_layout, or any other
         // id reaching here, leaves it at 0.
         int mode = 0;
         if(id == R.id.at_home_layout) {
            mode = 8;
         } else if(id == R.id.out_door_layout) {
            mode = 16;
         } else {
            int asleepLayout = R.id.asleep_layout;
         }

         // A task starts only when status info exists and the chosen mode differs from the current
         // global status. Example: at status 8, tapping out_door gives mode 16, so the task runs
         // with [16, 1]. Tapping at_home at status 8 does nothing, and tapping asleep at status 16
         // runs it with [0, 0].
         if(DeviceDefenceModeActivity.getDeviceInfo(handler.activity).getStatusInfo() != null && mode != DeviceDefenceModeActivity.getDeviceInfo(handler.activity).getStatusInfo().getGlobalStatus()) {

            if(mode != 0) {
               newStatus = 1;
            }
            (new SetDefenceModeTask(handler.activity, DeviceDefenceModeActivity.getDeviceInfo(handler.activity), new DeviceDefenceModeActivity$2$1(handler))).execute(new Integer[]{Integer.valueOf(mode), Integer.valueOf(newStatus)});
         }

      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
