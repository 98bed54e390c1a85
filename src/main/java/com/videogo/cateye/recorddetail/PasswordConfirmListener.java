/*
 * Confirm handler of the password dialog. It stores the typed password on the device's extended
 * info, then starts a background decrypt check. The Boolean result goes to PasswordResultConsumer
 * on the main thread.
 */
package com.videogo.cateye.recorddetail;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.common.SingleEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final BellCallDetailActivity activity;
    public final SingleEditText passwordInput;
    public final DeviceInfo deviceInfo;
    public final BellCallRecordInfo recordInfo;

    public PasswordConfirmListener(BellCallDetailActivity activity,
                                   SingleEditText passwordInput,
                                   DeviceInfo deviceInfo,
                                   BellCallRecordInfo recordInfo) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.deviceInfo = deviceInfo;
        this.recordInfo = recordInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        // With no local device record, nothing is stored and only the decrypt check runs.
        if (deviceInfo != null) {
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            // The password is saved as the device password only when the device has no stored
            // encrypt hash, or that hash equals the typed password's twice-applied MD5; a mismatch
            // skips saving.
            if (deviceInfo.getStatusInfo() != null
                    && (TextUtils.isEmpty(deviceInfo.getStatusInfo().getEncryptPwd())
                    || TextUtils.equals(deviceInfo.getStatusInfo().getEncryptPwd(),
                    MD5Util.getTwiceMD5String(password)))) {

                deviceInfoEx.setPassword(password);

                DevPwdUtil.savePwd(activity, deviceInfo.getDeviceSerial(), password, deviceInfo.getSupports().getSupportChangeSafePasswd());
            }

            // The cloud and image passwords are set whatever the hash check gives.
            deviceInfoEx.setCloudSafeModePasswd(password);
            deviceInfoEx.setImagePwd(password);
        }

        // defer runs the callable on subscription; subscribeOn(io) keeps the blocking download off
        // the main thread and observeOn brings the result back for the UI. Errors reach an empty
        // consumer and show nothing.
        Observable.defer(new PasswordCheckCallable(this, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordResultConsumer(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
}
