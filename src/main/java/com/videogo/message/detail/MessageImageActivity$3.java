/*
 * Handles clicks on the message detail screen's controls for the alarm currently shown, passing
 * each click through a user-action interceptor before the real work runs. onClick builds an
 * AspectJ join point from the static part prepared once in the static initializer. It packs this
 * listener, the view and that join point into a closure and hands the closure to the interceptor.
 * onClickBody reads the current index and alarm list from the owning activity and dispatches on
 * the clicked view's id. Most branches uncheck the activity's menu button, record stat events,
 * then ask the activity to play, switch mode, download, share, collect or open a service page.
 */
package com.videogo.message.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.constant.UrlManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.message.MsgImageStatus;
import com.videogo.message.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageImageActivity$3
  implements View.OnClickListener
{
  /**
   * Built once in the static block and reused for every click, so each onClick only has to create
   * the per-call join point.
   */
  public static JoinPoint.StaticPart onClickStaticPart;
  /**
   * The owning screen; every branch of onClickBody reads and changes its state through
   * MessageImageActivity's static accessors.
   */
  public final MessageImageActivity activity;
  
  static
  {
    initStaticPart();
  }
  
  public MessageImageActivity$3(MessageImageActivity paramMessageImageActivity)
  {
    this.activity = paramMessageImageActivity;
  }
  
  public static void initStaticPart()
  {
    Factory factory = new Factory("MessageImageActivity.java", MessageImageActivity$3.class);
    // The signature describes onClick as public (modifier flag "1"), taking one View named v and
    // returning void, so the interceptor sees the execution of that method.
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.detail.MessageImageActivity$3", "android.view.View", "v", "", "void"), 583);
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      // The join point records this listener as both this and target, with the clicked view as its
      // only argument.
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // Ordered like onClickBody's parameters (listener, view, join point); the closures here read
      // their state by position.
      Object[] closureState = { this, paramView, joinPoint };
      // hookOnClick receives the linked closure, so whether and when the click body runs is
      // decided by that advice.
      interceptor.hookOnClick(new MessageImageActivity$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // sneakyThrow lets checked throwables from the advice leave onClick, whose signature
      // declares none, without wrapping them.
      throw sneakyThrow(throwable);
    }
  }
  
  // Actual click handling, invoked through the click interceptor's around advice
  public static final void onClickBody(MessageImageActivity$3 listener, View paramView, JoinPoint joinPoint)
  {
    // Guards the list lookup: when the current index is at or past the end, for example index 3
    // with 3 alarms, the click is ignored entirely.
    if (MessageImageActivity.getCurrentIndex(listener.activity) < MessageImageActivity.getAlarmList(listener.activity).size())
    {
      AlarmLogInfoEx localAlarmLogInfoEx = (AlarmLogInfoEx)MessageImageActivity.getAlarmList(listener.activity).get(MessageImageActivity.getCurrentIndex(listener.activity));
      AlarmMessage localAlarmMessage = localAlarmLogInfoEx.getAlarmMessage();
      int i = paramView.getId();
      // While the menu is open, a tap on the gallery only closes the menu; otherwise
      // onGalleryClicked runs.
      if (i == R.id.gallery)
      {
        if (MessageImageActivity.getMenuButton(listener.activity).isChecked())
        {
          MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
          return;
        }
        MessageImageActivity.onGalleryClicked(listener.activity);
        return;
      }
      if ((i == R.id.video_button) || (i == R.id.full_video_button))
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        // Playback switches to the related alarm only when one exists and its type is
        // DETECTOR_IPC_LINK; in every other case the displayed alarm is used.
        AlarmLogInfoEx localAlarmLogInfoEx2 = localAlarmLogInfoEx.getRelationAlarm();
        AlarmLogInfoEx localAlarmLogInfoEx1 = localAlarmLogInfoEx;
        if (localAlarmLogInfoEx2 != null)
        {
          localAlarmLogInfoEx1 = localAlarmLogInfoEx;
          if (localAlarmLogInfoEx2.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
            localAlarmLogInfoEx1 = localAlarmLogInfoEx2;
          }
        }
        // The push and message-list checks are independent, so both events can fire for one click.
        if (MessageImageActivity.isFromPush(listener.activity)) {
          HikStat.onEvent(17066);
        }
        if (MessageImageActivity.isFromMessageList(listener.activity)) {
          HikStat.onEvent(17070);
        }
        if (MessageImageActivity.getStatSource(listener.activity) != null) {
          HikStat.onEvent(15421);
        }
        // Every playback argument comes from the chosen alarm, which can be the related one rather
        // than the one on screen.
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToMessageVideoActivity(listener.activity, localAlarmLogInfoEx1.getAlarmMessage().getAlarmStartTime(), localAlarmLogInfoEx1.getAlarmMessage().getAlarmName(), localAlarmLogInfoEx1.getAlarmMessage().getAlarmId(), localAlarmLogInfoEx1.getAlarmMessage().getPreTime(), localAlarmLogInfoEx1.getAlarmMessage().getDelayTime(), localAlarmLogInfoEx1.getAlarmMessage().getDeviceSerial(), localAlarmLogInfoEx1.getAlarmMessage().getChannelNo(), true);
        // overridePendingTransition only affects an activity start that has already been
        // requested, so it must come after the navigation call.
        listener.activity.overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
        return;
      }
      if (i == R.id.collection_button)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        MessageImageActivity localActivity = listener.activity;
        // The collect stat depends on the mode: the video-collect action in video mode, otherwise
        // the plain collect action.
        HikStat.onEvent(localActivity, MessageImageActivity.isVideoMode(localActivity) ? HikAction.ACTION_message_video_collect : HikAction.ACTION_message_collect);
        HikStat.onEvent(17033);
        if (MessageImageActivity.isFromPush(listener.activity)) {
          HikStat.onEvent(17065);
        }
        if (MessageImageActivity.isFromMessageList(listener.activity)) {
          HikStat.onEvent(17069);
        }
        if (MessageImageActivity.getStatSource(listener.activity) != null) {
          HikStat.onEvent(15420);
        }
        // Without an alarm message nothing is saved, although the stat events above still fire.
        // The name gets a resource suffix appended. The type is 1 only in video mode when the
        // alarm supports video images, and 2 otherwise; for example, video mode on an alarm
        // without that support passes 2.
        if (localAlarmMessage != null) {
          ((MessageImageActivityContract.Presenter)listener.activity.getPresenter()).addCloudSpaceFile(localAlarmMessage.getDeviceSerial(), localAlarmMessage.getChannelNo(), localAlarmMessage.getAlarmId(), localAlarmMessage.getAlarmName() + listener.activity.getString(R.string.cloud_space_souce_type_alarm), (MessageImageActivity.isVideoMode(listener.activity)) && (localAlarmLogInfoEx.isSupportVideoImage()) ? 1 : 2);
        }
        return;
      }
      if (i == R.id.menu_play)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        HikStat.onEvent(listener.activity, HikAction.EM_realPlay);
        MessageImageActivity.startRealPlay(listener.activity, localAlarmLogInfoEx);
        return;
      }
      if (i == R.id.button_image)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        // Leaving video mode clears the decrypt flag. The flag is set again, and decryption
        // starts, only when the adapter reports the current image as encrypted.
        if (MessageImageActivity.isVideoMode(listener.activity))
        {
          HikStat.onEvent(listener.activity, HikAction.ACTION_homepage_message_event_picture);
          MessageImageActivity.setNeedDecrypt(listener.activity, false);
          // The index check repeats the outer guard before the adapter is queried at that
          // position.
          if ((MessageImageActivity.getCurrentIndex(listener.activity) < MessageImageActivity.getAlarmList(listener.activity).size()) && (MessageImageActivity.getImageAdapter(listener.activity).isEncrypted(MessageImageActivity.getCurrentIndex(listener.activity))))
          {
            localAlarmLogInfoEx.getEnumAlarmType();
            AlarmLogInfoEx localAlarmLogInfoEx2 = localAlarmLogInfoEx.getRelationAlarm();
            // Decryption targets the related DETECTOR_IPC_LINK alarm when there is one, as in the
            // playback branch; otherwise it targets the current alarm.
            if ((localAlarmLogInfoEx2 != null) && (localAlarmLogInfoEx2.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK))
            {
              MessageImageActivity.setNeedDecrypt(listener.activity, true);
              MessageImageActivity.decryptImage(listener.activity, localAlarmLogInfoEx2);
            }
            else
            {
              MessageImageActivity.setNeedDecrypt(listener.activity, true);
              MessageImageActivity.decryptImage(listener.activity, localAlarmLogInfoEx);
            }
          }
        }
        // Image mode is set and the display refreshed even when the screen was already in image
        // mode.
        MessageImageActivity.setVideoMode(listener.activity, false);
        MessageImageActivity.updateDisplayMode(listener.activity);
        return;
      }
      if (i == R.id.button_video)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        // The stat event and the decrypt reset happen only on a real switch from image mode;
        // setting the mode and refreshing always run.
        if (!MessageImageActivity.isVideoMode(listener.activity))
        {
          HikStat.onEvent(listener.activity, HikAction.ACTION_homepage_message_event_video);
          MessageImageActivity.setNeedDecrypt(listener.activity, false);
        }
        MessageImageActivity.setVideoMode(listener.activity, true);
        MessageImageActivity.updateDisplayMode(listener.activity);
        return;
      }
      if (i == R.id.menu_download)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        HikStat.onEvent(listener.activity, HikAction.ACTION_message_detail_download);
        MessageImageActivity.downloadImage(listener.activity, localAlarmLogInfoEx);
        return;
      }
      if (i == R.id.menu_tel)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        HikStat.onEvent(listener.activity, HikAction.ACTION_message_tel_service);
        HikStat.onEvent(100041);
        HikStat.onEvent(17059);
        HikStat.onEvent(17030);
        // Device and camera come from local() on each repository lookup, keyed by the alarm's
        // serial number, plus the channel for the camera.
        DeviceInfo localDeviceInfo = (DeviceInfo)DeviceRepository.getDevice(localAlarmLogInfoEx.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        CameraInfo localCameraInfo = (CameraInfo)CameraRepository.getCamera(localAlarmLogInfoEx.getAlarmMessage().getDeviceSerial(), localAlarmLogInfoEx.getAlarmMessage().getChannelNo()).local();
        LocalInfo localLocalInfo = LocalInfo.getInstance();
        // Each parameter starts with "&", so the string is appended straight after the path
        // constant; it carries the session id, client type, app version and network type name.
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("&sessionId=");
        localStringBuilder.append(VideoGoNetSDK.getInstance().getSessionID());
        localStringBuilder.append("&clientType=13");
        localStringBuilder.append("&clientVersion=");
        localStringBuilder.append(CommonUtils.getVersionName(listener.activity));
        localStringBuilder.append("&netType=");
        localStringBuilder.append(NetworkUtil.getNetTypeName(listener.activity));
        String localUrl = localLocalInfo.getServAddr() + UrlManager.PATH_PIC_TEL_ALARM_SERVICE + localStringBuilder.toString();
        RNServiceTelNavigator.startServiceTelephoneAlarmIndex(listener.activity, localDeviceInfo, localCameraInfo, localUrl, 16, 1004);
        return;
      }
      if (i == R.id.menu_share)
      {
        MessageImageActivity.getMenuButton(listener.activity).setChecked(false);
        HikStat.onEvent(listener.activity, HikAction.ACTION_message_detail_share);
        // Expired images cannot be shared in either mode; the toast returns before the selected
        // view is examined.
        if (MessageImageActivity.isImageExpired(listener.activity, localAlarmLogInfoEx))
        {
          listener.activity.showToast(R.string.image_expire_share_hint);
          return;
        }
        // When the gallery has no selected view, the click does nothing beyond the stat event.
        if (MessageImageActivity.getGallery(listener.activity).getSelectedView() != null) {
          if (MessageImageActivity.isVideoMode(listener.activity))
          {
            // Video mode shares the map tagged on the selected view. Without that map, a locked
            // load result shows the encrypted hint, and any other state shows the load-failed
            // hint.
            Map localMap = (Map)MessageImageActivity.getGallery(listener.activity).getSelectedView().getTag(R.id.tag_key_video_bitmap);
            Object localResultTag = MessageImageActivity.getGallery(listener.activity).getSelectedView().getTag(R.id.tag_key_load_image_result);
            if (localMap != null) {
              MessageImageActivity.shareVideo(listener.activity, localAlarmLogInfoEx, localMap);
            } else if ((localResultTag != null) && (localResultTag == MsgImageStatus.IS_LOCKED)) {
              listener.activity.showToast(R.string.device_encrypted_unable_to_share);
            } else {
              listener.activity.showToast(R.string.video_load_failed_unable_to_share);
            }
          }
          else
          {
            // Image mode uses the same fallback order, but with the tagged bitmap in place of the
            // video map.
            Object localResultTag = MessageImageActivity.getGallery(listener.activity).getSelectedView().getTag(R.id.tag_key_load_image_result);
            Bitmap localBitmap = (Bitmap)MessageImageActivity.getGallery(listener.activity).getSelectedView().getTag(R.id.tag_key_bitmap);
            if (localBitmap != null) {
              MessageImageActivity.shareImage(listener.activity, localAlarmLogInfoEx, localBitmap);
            } else if ((localResultTag != null) && (localResultTag == MsgImageStatus.IS_LOCKED)) {
              listener.activity.showToast(R.string.device_encrypted_unable_to_share);
            } else {
              listener.activity.showToast(R.string.image_load_failed_unable_to_share);
            }
          }
        }
      }
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
