/*
 * Requests the SMS code in the background and reports the outcome on the main thread. The
 * background step returns the caught exception, or null when the request went through, and
 * onPostExecute turns that into exactly one of the two listener calls.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;

/**
 * Has the cloud send the signed-in user an SMS code for a device operation (getting a device's
 * encryption password, closing its encryption); the listener hears whether it went out.
 */
public class GetDeviceOpSmsCodeTask extends HikAsyncTask<Void, Void, VideoGoNetSDKException> {

    public interface GetDeviceOpSmsCodeListener {
        void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo);

        void onGetDeviceOpSmsCodeFail(int errorCode, String errorDes);
    }

    private final Context context;
    private final GetDeviceOpSmsCodeListener listener;

    public GetDeviceOpSmsCodeTask(Context context, GetDeviceOpSmsCodeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(Void... params) {
        try {
            VideoGoNetSDK.getInstance().getSmsForDeviceOp();
        } catch (VideoGoNetSDKException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        // Without a listener the outcome is dropped.
        if (listener == null) {
            return;
        }
        if (error == null) {
            // Success carries a new, empty SmsRespInfo, because the response of the request is not
            // kept.
            listener.onGetDeviceOpSmsCodeSuccess(new SmsRespInfo());
        } else {
            listener.onGetDeviceOpSmsCodeFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
