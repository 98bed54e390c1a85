/*
 * Turns a detection switch on a device on or off through DetectCateyeRepository and reports
 * progress and outcome to the contract view. A waiting dialog is shown before the asynchronous
 * call and dismissed in both the error and the result callback. On success the view is told the
 * new status for the given type. Failures become session handling, hardware-error handling or a
 * toast.
 */
package com.videogo.devicedetect.body;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.http.data.DetectCateyeRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;

public class DetectionPeopleSettingPresenter extends BasePresenter implements DetectionPeopleSettingContract.Presenter {

    /**
     * Used for resource strings, toasts and the session and hardware error handlers.
     */
    public Activity activity;

    public DetectionPeopleSettingContract.View view;

    public DetectionPeopleSettingPresenter(Activity activity, DetectionPeopleSettingContract.View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switchDeviceStatus(String serial, int channelNo, final int status, final int type) {
        // Status 1 is treated as turning on. Any other value, such as 0, shows the closing text
        // and later picks the disable messages.
        view.showWaitingDialog(status == 1 ? activity.getResources().getString(R.string.opening) : activity.getResources().getString(R.string.closeing));
        DetectCateyeRepository.cateyeSwitch(serial,channelNo,status,type).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>(){
            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.dismissWaitingDialog();
                // Code 99997 goes to session handling and 106002 to hardware-error handling, with
                // no toast. Code 99991 and every other code show the error's description with a
                // fallback message, network or generic, chosen by status.
                switch (error.getErrorCode()) {
                    case 99997:
                        ActivityUtil.handleSessionException(activity);
                        break;
                    case 99991:
                        if (status == 1) {
                            CommonUtils.showToast(activity, error.getResultDes(), error.getErrorCode(),
                                    R.string.enable_fause_network);
                        } else {
                            CommonUtils.showToast(activity, error.getResultDes(), error.getErrorCode(),
                                    R.string.disable_fause_network);
                        }
                        break;
                    case 106002:
                        ActivityUtil.handleHardwareError(activity);
                        break;
                    default:
                        if (status == 1) {
                            CommonUtils.showToast(activity, error.getResultDes(), error.getErrorCode(),
                                    R.string.enable_fause_exception);
                        } else {
                            CommonUtils.showToast(activity, error.getResultDes(), error.getErrorCode(),
                                    R.string.disable_fause_exception);
                        }
                }
            }

            @Override
            public void onResult(Boolean result, From from){
                // The Boolean value is not inspected here: reaching this callback dismisses the
                // dialog, shows the on or off success toast and passes type and status back to the
                // view.
                view.dismissWaitingDialog();
                if (status == 1) {
                    CommonUtils.showToast(activity, R.string.alarm_setted_success);
                } else {
                    CommonUtils.showToast(activity, R.string.alarm_setted_close_success);
                }
                view.switchDeviceStatusSuccess(type, status);
            }
        });
    }
}
