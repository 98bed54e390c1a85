package com.videogo.devicemgt.task;

import android.app.Activity;
import android.text.TextUtils;

import com.videogo.R;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.widget.WaitDialog;

/**
 * Turns a device's video encryption off through the cloud: execute(deviceSerial). A modal task
 * shows a wait dialog over the activity while it runs. The listener hears of success, or of the
 * error code with the server's text (else a default one).
 */
public class CloseEncryptTask extends HikAsyncTask<String, Void, VideoGoNetSDKException> {

    public interface OnCloseEncryptListener {
        void onCloseEncryptSuccess();

        void onCloseEncryptFail(int errorCode, String msg);
    }

    private final Activity activity;
    private final OnCloseEncryptListener listener;
    private boolean modal;
    private WaitDialog waitDialog;

    public CloseEncryptTask(Activity activity, OnCloseEncryptListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    @Override
    protected void onPreExecute() {
        if (modal && activity != null && !activity.isFinishing()) {
            waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }
    }

    @Override
    protected VideoGoNetSDKException doInBackground(String... params) {
        try {
            // type 0: encryption off; no password is sent.
            StatusInfoRepository.updateEncryptInfo(params[0], 0, "", "", null).remote();
            return null;
        } catch (VideoGoNetSDKException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onCloseEncryptSuccess();
        } else {
            String msg = error.getResultDes();
            if (TextUtils.isEmpty(msg) && activity != null) {
                msg = activity.getString(R.string.device_encrypted_unable_to_share);
            }
            listener.onCloseEncryptFail(error.getErrorCode(), msg);
        }
    }
}
