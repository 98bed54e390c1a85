/*
 * Registered as a router service: it lets other modules request a device SMS code and then swap
 * that code for the device encryption key. Each method starts a task and passes its success or
 * failure to the caller's callback, and skips the call when the callback is null.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.devicemgt.task.GetDeviceEncryptKeyTask;
import com.videogo.devicemgt.task.GetDeviceOpSmsCodeTask;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.widget.SmsPasswordServiceSms;
import com.videogo.widget.SmsPasswordServiceVerify;
import com.videogo.xrouter.service.SmsPasswordService;

@Route(path = "/devicesetting/SmsPasswordService", name = "SmsPasswordService", extras=9)
public class SmsPasswordRemoteService implements SmsPasswordService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void sendSmsCode(Context context, String deviceSerial, final SmsPasswordServiceSms callback) {
        // The device serial is not passed to this task; the task is built from the context and the
        // listener alone.
        new GetDeviceOpSmsCodeTask(context, new GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener() {
            @Override
            public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo respInfo) {
                if (callback!=null){
                    callback.OnGetDeviceSmsSuccess();
                }
            }

            @Override
            public void onGetDeviceOpSmsCodeFail(int errorCode, String errorMsg) {
                if (callback!=null){
                    callback.OnGetDeviceSmsFailed(errorCode, errorMsg);
                }
            }
        }).execute();
    }

    @Override
    public void getVerifyBySms(Context context, String verifyCode, String deviceSerial, final SmsPasswordServiceVerify callback) {
        // The verify code goes into execute() while the serial goes to the constructor; on success
        // the task's encryption key is passed unchanged to the callback.
        new GetDeviceEncryptKeyTask(context, deviceSerial, new GetDeviceEncryptKeyTask.GetDeviceEncryptKeyListener() {
            @Override
            public void onGetDeviceEncryptKeySuccess(String encryptKey) {
                if (callback!=null){
                    callback.OnGetDeviceVerifySuccess(encryptKey);
                }
            }

            @Override
            public void onGetDeviceEncryptKeyFail(int errorCode, String errorMsg) {
                if (callback!=null){
                    callback.OnGetDeviceVerifyFailed(errorCode, errorMsg);
                }
            }
        }).execute(verifyCode);
    }
}
