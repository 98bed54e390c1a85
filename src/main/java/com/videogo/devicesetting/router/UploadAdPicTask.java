/*
 * Runs one router ad picture request off the UI thread behind a non-cancelable wait dialog, then
 * shows a success toast or routes the error code to a handler. doInBackground derives the
 * operation kind from its three arguments into oper and records any failure in errorCode and
 * errorDesc. onPostExecute reads those fields afterwards, so the task carries its own state from
 * the background step to the UI step.
 */
package com.videogo.devicesetting.router;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.RouterWifiService;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.WaitDialog;

import java.io.File;

public class UploadAdPicTask extends HikAsyncTask<Object, Void, RouterWifiService.PicData> {
    public Context context;
    public Dialog loadingDialog;
    // 1: add, 2: modify, 3: delete
    public int oper;

    // 100000 means no error
    public int errorCode = 100000;
    /**
     * Filled only from a VideoGoNetSDKException; it stays null in the no-network case, so onError
     * then gets a null description.
     */
    public String errorDesc = null;

    public UploadAdPicTask(Context context) {
        this.context = context;
    }

    public int getOper() {
        return oper;
    }

    /**
     * Codes 99991, 99999 and any unlisted code show a delete-failed or upload-failed toast chosen
     * by oper. 99997 goes to session handling, which casts context to Activity, so that path needs
     * an Activity context. 106002 goes to hardware error handling.
     */
    public void onError(int errorCode, String description) {
        switch (errorCode) {
            case 99991:
                if (oper == 3) {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.alarm_message_del_fail_txt);
                } else {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.r1_upload_failed);
                }
                break;
            case 99997:
                ActivityUtil.handleSessionException((Activity) context);
                break;
            case 99999:
                if (oper == 3) {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.alarm_message_del_fail_txt);
                } else {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.r1_upload_failed);
                }
                break;
            case 106002:
                ActivityUtil.handleHardwareError(context);
                break;
            default:
                if (oper == 3) {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.alarm_message_del_fail_txt, true);
                } else {
                    CommonUtils.showToast(context, description, errorCode,
                            R.string.r1_upload_failed, true);
                }
                break;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Created here and dismissed in onPostExecute, which relies on this step having run first.
        loadingDialog = new WaitDialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public RouterWifiService.PicData doInBackground(Object... params) {
        // 99991 is the code this task records when no network is reachable, and the SDK is not
        // called.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            errorCode = 99991;
            return null;
        }
        // 先获取操作类型
        if (TextUtils.isEmpty((CharSequence) params[1])) {
            oper = 1;
        } else if (params[2] == null) {
            oper = 3;
        } else {
            oper = 2;
        }
        RouterWifiService.PicData data;
        try {
            data = VideoGoNetSDK.getInstance().uploadRouterAdPic(
                    (String) params[0], (String) params[1], (File) params[2]);
            // For a delete the server response is replaced by a PicData holding only the second
            // argument, so a delete that throws nothing yields a non-null result.
            if (oper == 3) {
                data = new RouterWifiService.PicData((String) params[1], null);
            }
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            errorDesc = e.getResultDes();
            return null;
        }
        return data;
    }

    @Override
    public void onPostExecute(RouterWifiService.PicData data) {
        super.onPostExecute(data);
        loadingDialog.dismiss();

        // A non-null result only comes from the success path, so the success toast and onError
        // never both run.
        if (data != null) {
            if (oper == 3) {
                CommonUtils.showToast(context, R.string.alarm_message_del_success_txt);
            } else {
                CommonUtils.showToast(context, R.string.r1_upload_success);
            }
        }
        if (errorCode != 100000) {
            onError(errorCode, errorDesc);
        }
    }

}
