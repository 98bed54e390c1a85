/*
 * Carries out device setting actions for a DeviceSettingContract view: each action shows a waiting
 * dialog, starts an asynchronous repository call, and on completion dismisses the dialog and
 * reports back through the view. The two curtain calls report only a success flag to the view. The
 * no-disturb call also shows toasts, writes the new state into the locally stored device record
 * and routes error codes to different handlers. The activity supplies the strings and the context
 * for toasts and error handling.
 */
package com.videogo.devicesetting.setting;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;

public class DeviceSettingPresenter extends BasePresenter implements DeviceSettingContract.Presenter {

  /**
   * Both references are held for the presenter's lifetime and used inside the async callbacks,
   * which assume view and activity are still usable when they fire.
   */
  public DeviceSettingContract.View view;
  public Activity activity;

  public DeviceSettingPresenter(Activity activity, DeviceSettingContract.View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override public void correctCurtainTrack(String deviceSerial) {
    view.showWaitingDialog(activity.getString(R.string.setting_please_wait));
    // The view is told true whenever onResult fires; the returned Boolean is not read, so success
    // here means only that no error came back.
    DeviceRepository.correctCurtainTrack(deviceSerial)
        .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
          @Override public void onError(VideoGoNetSDKException e) {
            // super.onError runs first so the listener's base error handling still happens before
            // the view hears of the failure.
            super.onError(e);
            view.dismissWaitingDialog();
            view.onCorrectCurtainTrackResult(false);
          }

          @Override public void onResult(Boolean result, From from) {
            view.dismissWaitingDialog();
            view.onCorrectCurtainTrackResult(true);
          }
        });
  }

  @Override public void reversalCurtainDirection(String deviceSerial) {
    view.showWaitingDialog(activity.getString(R.string.setting_please_wait));
    // Same sequence as correctCurtainTrack: waiting dialog, remote call, then a true or false
    // report to the view, with the returned Boolean ignored.
    DeviceRepository.reversalCurtainDirection(deviceSerial)
        .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
          @Override public void onError(VideoGoNetSDKException e) {
            super.onError(e);
            view.dismissWaitingDialog();
            view.onReversalCurtainDirectionResult(false);
          }

          @Override public void onResult(Boolean result, From from) {
            view.dismissWaitingDialog();
            view.onReversalCurtainDirectionResult(true);
          }
        });
  }

  @Override public void configCurtainType(String deviceSerial, int type) {

  }

  /**
   * state 1 is handled as switching calling no-disturb off and any other value as switching it on;
   * that choice picks the dialog text, the success toast and the failure messages.
   */
  @Override public void callingNoDisturb(final String deviceSerial, final int state) {
    view.showWaitingDialog(state == 1 ? activity.getResources().getString(R.string.closeing)
        : activity.getResources().getString(R.string.opening));
    CatEyeRepository.callingNoDisturb(deviceSerial, state)
        .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
          @Override public void onResult(Boolean result, From from) {
            view.dismissWaitingDialog();
            if (state == 1) {
              CommonUtils.showToast(activity, R.string.alarm_setted_close_success);
            } else {
              CommonUtils.showToast(activity, R.string.alarm_setted_success);
            }
            view.callingNoDisturbSuccess(state);
            // After the server accepts the change, the cached device record is read from local
            // storage, its calling-enable flag is set to state and the record is saved back, so
            // later local reads match without a refetch.
            DeviceInfo localDeviceInfo =
                DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            localDeviceInfo.getAlarmNoDisturb().setCallingEnable(state);
            DeviceRepository.saveDevice(localDeviceInfo, DeviceDataSource.ALL_FILTER).local();
          }

          @Override public void onError(VideoGoNetSDKException e) {
            super.onError(e);
            view.dismissWaitingDialog();
            // Three codes get their own handling: 106002 and 99997 hand off to ActivityUtil with
            // no toast here, 99991 shows a toast picked by state, and every other code shows the
            // default toast for the direction of the change.
            switch (e.getErrorCode()) {
              case 99991:
                if (state == 1) {
                  // showToast is given the server's description and error code together with a
                  // fallback string resource chosen by state.
                  CommonUtils.showToast(activity, e.getResultDes(), e.getErrorCode(),
                      R.string.disable_fause_network);
                } else {
                  CommonUtils.showToast(activity, e.getResultDes(), e.getErrorCode(),
                      R.string.enable_fause_network);
                }
                break;

              case 106002:
                ActivityUtil.handleHardwareError(activity);
                break;

              case 99997:
                ActivityUtil.handleSessionException(activity);
                break;

              default:
                if (state == 1) {
                  CommonUtils.showToast(activity, e.getResultDes(), e.getErrorCode(),
                      R.string.disable_fause_exception);
                } else {
                  CommonUtils.showToast(activity, e.getResultDes(), e.getErrorCode(),
                      R.string.enable_fause_exception);
                }
                break;
            }
          }
        });
  }
}
