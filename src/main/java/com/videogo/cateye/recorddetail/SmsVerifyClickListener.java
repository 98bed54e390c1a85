/*
 * Handles the forgot-password link in the password dialog; clicks go through the user-action
 * interceptor to onClickImpl via SmsVerifyClickListenerClosure. onClickImpl closes the dialog,
 * marks the activity as having chosen SMS verification, clears the device's decrypt-password flag,
 * and opens the SMS verification screen for the record's device. The mark later lets
 * UnlockRequestListener reopen the dialog for a failed picture.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import com.videogo.cateye.R;
import com.videogo.cateye.util.ActivityUtils;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmsVerifyClickListener implements View.OnClickListener {
    public final BellCallDetailActivity activity;
    public final BellCallRecordInfo recordInfo;

    public SmsVerifyClickListener(BellCallDetailActivity activity, BellCallRecordInfo recordInfo) {
        this.activity = activity;
        this.recordInfo = recordInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Index order read back by the closure: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new SmsVerifyClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart clickJoinPoint;

    public static final void onClickImpl(SmsVerifyClickListener listener, View v, JoinPoint joinPoint) {
        // 短信验证码解密
        BellCallDetailActivity.callDismissPasswordDialog(listener.activity);
        // Set before leaving, so the next decrypt failure reopens the password dialog for that
        // picture once.
        BellCallDetailActivity.setDecryptPasswordVerified(listener.activity, true);
        DeviceInfo deviceInfo = DeviceRepository.getDevice(listener.recordInfo.getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
        if (deviceInfo != null) {
            // Cleared, so the dialog's SMS-failure message shows only if the device flag is set
            // again.
            DeviceInfoEx.getInstance(deviceInfo).setDecryptPassword(false);
        }

        ActivityUtils.goToAccoutCheckEncryptViaSmsActivity(listener.activity, listener.recordInfo.getDeviceSerial());
        // Custom enter and exit animations for the verification screen.
        listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    // Rethrows a checked throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BellCallDetailActivity.java", SmsVerifyClickListener.class);
        // Records the onClick signature reported with every join point of this listener.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.recorddetail.BellCallDetailActivity$8", "android.view.View", "arg0", "", "void"), 539);
    }
}
