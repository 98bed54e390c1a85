/*
 * OK button of the device password dialog. It reads the typed password and stores it for the
 * device. It then checks the password off the main thread: $16$3 runs checkPassword on the io
 * scheduler, and $16$1 handles the Boolean on the main thread. Errors from the check are dropped.
 */
package com.videogo.message.detail;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.common.SingleEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageImageActivity$16 implements DialogInterface.OnClickListener {
    public final AlarmLogInfoEx alarmInfo;
    public final MessageImageActivity activity;
    public final SingleEditText editText;
    public final DeviceInfo mDeviceInfo;

    public MessageImageActivity$16(MessageImageActivity messageImageActivity, SingleEditText singleEditText, DeviceInfo deviceInfo, AlarmLogInfoEx alarmLogInfoEx) {
        this.activity = messageImageActivity;
        this.editText = singleEditText;
        this.mDeviceInfo = deviceInfo;
        this.alarmInfo = alarmLogInfoEx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String newPwd = this.editText.getText().toString();
        // If device info is known, the password goes into its DeviceInfoEx instance. Without it,
        // only DevPwdUtil stores it, under the alarm's device serial.
        if (this.mDeviceInfo != null) {
            DeviceInfoEx instance = DeviceInfoEx.getInstance(this.mDeviceInfo);
            if (mDeviceInfo.getStatusInfo() != null) {
                String encryptPwd = mDeviceInfo.getStatusInfo().getEncryptPwd();
                // The password is saved as the device password only if no hash is stored or the
                // stored hash equals its twice-MD5. For example, a typo against a set hash skips
                // saving.
                boolean save = TextUtils.isEmpty(encryptPwd) || TextUtils.equals(encryptPwd, MD5Util.getTwiceMD5String(newPwd));
                if (save) {
                    instance.setPassword(newPwd);
                    DevPwdUtil.savePwd(this.activity, this.mDeviceInfo.getDeviceSerial(), newPwd, mDeviceInfo.getSupports().getSupportChangeSafePasswd());
                }
            }
            // The cloud safe-mode and image passwords are set even when the hash did not match or
            // status info is missing.
            instance.setCloudSafeModePasswd(newPwd);
            instance.setImagePwd(newPwd);
        } else {
            DevPwdUtil.savePwd(this.activity, this.alarmInfo.getAlarmMessage().getDeviceSerial(), newPwd);
        }
        Observable.defer(new MessageImageActivity$16$3(this, newPwd)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageImageActivity$16$1(this), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors during the password check are ignored.
            }
        });
    }
}
