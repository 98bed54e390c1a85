/*
 * Sends a device's complete safe-mode plan list to the server in the background, behind a
 * non-cancelable wait dialog. A failure is recorded in errorCode and errorDesc on the worker
 * thread and read afterwards on the UI thread. Mode 3 picks the delete wording for the dialog and
 * toasts; any other mode uses the save wording. Subclasses can override onPostExecute to act on
 * success after calling super.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicedetect.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

import java.util.List;

/**
 * [控制安防计划]<br>
 * 首次控制安防计划的添加/设置/删除动作
 */
public class SetSafeModePlanTask extends HikAsyncTask<List, Void, Boolean> {
    public Context context;
    public WaitDialog waitDialog;
    public String deviceSerial;
    /**
     * Stays 0 unless the server call throws, so 0 means no error to report.
     */
    public int errorCode = 0;
    public String errorDesc = null;
    /**
     * Only compared against 3 (delete); values 1 and 2 both take the save wording.
     */
    public int mode = 1;

    public SetSafeModePlanTask(Context context, String deviceSerial, int mode) {
        this.context = context;
        this.deviceSerial = deviceSerial;
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Built here rather than in the constructor so the dialog is created when the task starts.
        waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        // 3 为删除操作
        if (mode == 3) {
            waitDialog.setWaitText(context.getString(R.string.deleting));
        } else {
            waitDialog.setWaitText(context.getString(R.string.saving));
        }

        // Blocks the screen until onPostExecute dismisses the dialog.
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    public Boolean doInBackground(List... params) {
        try {
            // Sends the whole list in params[0] as the plan set, so the caller must pass every
            // plan, not only the changed one.
            DeviceInfoCtrl.getInstance().configSafeModePlan(deviceSerial, params[0]);
        } catch (VideoGoNetSDKException e) {
            // The code and description are kept for onPostExecute, which shows the error on the UI
            // thread.
            errorCode = e.getErrorCode();
            errorDesc = e.getResultDes();
            return false;
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Dismissed on both success and failure.
        waitDialog.dismiss();
        if (result) {
            if (mode == 3) {
                CommonUtils.showToast(context, R.string.alarm_message_del_success_txt);
            } else {
                CommonUtils.showToast(context, R.string.save_success);
            }
        }
        // The error branch depends only on errorCode, so it is reached only after the caught
        // exception.
        if (0 != errorCode) {
            switch (errorCode) {
                // 会话异常
                case 99997:
                    // Session handling needs an Activity; with any other context this case shows
                    // nothing.
                    if (context instanceof Activity) {
                        ActivityUtil.handleSessionException((Activity) context);
                    }
                    break;
                // 硬件特征码错误
                case 106002:
                    ActivityUtil.handleHardwareError(context);
                    break;
                // 网络异常
                case 99991:
                    if (mode == 3) {
                        CommonUtils.showToast(context, errorDesc, errorCode, R.string.alarm_message_del_fail_network_exception);
                    } else {
                        CommonUtils.showToast(context, errorDesc, errorCode, R.string.save_fail_networkexception);
                    }

                    break;
                default:
                    if (mode == 3) {
                        CommonUtils.showToast(context, errorDesc, errorCode, R.string.alarm_message_del_fail_txt);
                    } else {
                        CommonUtils.showToast(context, errorDesc, errorCode, R.string.save_fail);
                    }

                    break;
            }
        }
    }
}
