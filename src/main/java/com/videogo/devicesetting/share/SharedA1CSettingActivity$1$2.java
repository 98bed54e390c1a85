/*
 * Handles the confirm button of the leave-share dialog. It closes the dialog, shows a wait dialog
 * and asks ShareRepository to quit the share for the activity's device ID and channel number,
 * without blocking. On error it hides the wait dialog and shows an exit-failed toast. On a result
 * it hides the wait dialog, deletes the camera record through local(), posts a
 * QuitShareDeviceEvent on the default EventBus and finishes the activity.
 */
package com.videogo.devicesetting.share;

import android.content.DialogInterface;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.share.ShareRepository;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.userevent.QuitShareDeviceEvent;
import com.videogo.exception.VideoGoNetSDKException;

import org.greenrobot.eventbus.EventBus;

public class SharedA1CSettingActivity$1$2 implements DialogInterface.OnClickListener {
   /**
    * The exit-button listener, kept so both callbacks can reach the activity's dialogs, device ID
    * and channel number.
    */
   public final SharedA1CSettingActivity$1 exitListener;

   public SharedA1CSettingActivity$1$2(SharedA1CSettingActivity$1 exitListener) {
      this.exitListener = exitListener;
   }

   /**
    * This method will be invoked when a button in the dialog is clicked.
    *
    * @param dialog - the dialog that received the click
    * @param which  - the button that was clicked (ex. {@link android.content.DialogInterface#BUTTON_POSITIVE})
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Shown before the request starts; each of the two callbacks below hides it again.
      SharedA1CSettingActivity.accessShowWaitDialog(this.exitListener.activity, this.exitListener.activity.getString(R.string.please_later));
      ShareRepository.quitShare(SharedA1CSettingActivity.getDeviceId(this.exitListener.activity), SharedA1CSettingActivity.getChannelNo(this.exitListener.activity)).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
         @Override
         public void onError(VideoGoNetSDKException e) {
            SharedA1CSettingActivity$1$2.this.exitListener.activity.dismissWaitDialog();
            super.onError(e);
            SharedA1CSettingActivity.accessShowToast(SharedA1CSettingActivity$1$2.this.exitListener.activity, SharedA1CSettingActivity$1$2.this.exitListener.activity.getString(R.string.exit_fail));
         }

         @Override
         public void onResult(Boolean aBoolean, From from) {
            SharedA1CSettingActivity$1$2.this.exitListener.activity.dismissWaitDialog();
            // Reached only once the quit request has returned a result, whatever the Boolean
            // holds, so the error path leaves the camera record in place.
            CameraRepository.deleteCamera(SharedA1CSettingActivity.getDeviceId(SharedA1CSettingActivity$1$2.this.exitListener.activity), SharedA1CSettingActivity.getChannelNo(SharedA1CSettingActivity$1$2.this.exitListener.activity)).local();
            EventBus.getDefault().post(new QuitShareDeviceEvent(SharedA1CSettingActivity.getDeviceId(SharedA1CSettingActivity$1$2.this.exitListener.activity), SharedA1CSettingActivity.getChannelNo(SharedA1CSettingActivity$1$2.this.exitListener.activity)));
            // Finishing comes last, so the event is posted while the activity still exists.
            SharedA1CSettingActivity$1$2.this.exitListener.activity.finish();
         }
      });
   }
}
