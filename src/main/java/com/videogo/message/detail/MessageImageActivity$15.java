/*
 * Click listener for the SMS-based check on an alarm's device. It closes the activity's password
 * dialog, sets the password-required flag to true, turns off the decrypt-password flag on the
 * locally stored device, calls accountCheckEnctyptViaSms with the alarm's device serial, and sets
 * a fade transition. As with the other listeners here, onClick packs itself, the view and a join
 * point into a closure handed to hookOnClick. Proceeding on that join point runs
 * onEncryptedSmsCheck.
 */
package com.videogo.message.detail;

import android.view.View;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.message.ActivityUtils;
import com.videogo.message.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageImageActivity$15 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AlarmLogInfoEx alarmInfo;
    public final MessageImageActivity activity;

    public MessageImageActivity$15(MessageImageActivity messageImageActivity, AlarmLogInfoEx alarmLogInfoEx) {
        this.activity = messageImageActivity;
        this.alarmInfo = alarmLogInfoEx;
    }

    public static final void onEncryptedSmsCheck(MessageImageActivity$15 listener, View view, JoinPoint joinPoint) {
        // The dialog is dismissed and the flag set before the device lookup, so both happen even
        // if the device is not found.
        MessageImageActivity.dismissPasswordDialog(listener.activity);
        MessageImageActivity.setPasswordRequired(listener.activity, true);
        // Only the local copy is read. If the device isn't stored locally, the flag reset is
        // skipped but the SMS check below still runs.
        DeviceInfo value = DeviceRepository.getDevice(listener.alarmInfo.getAlarmMessage().getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
        if (value != null) {
            DeviceInfoEx.getInstance(value).setDecryptPassword(false);
        }
        ActivityUtils.accountCheckEnctyptViaSms(listener.alarmInfo.getAlarmMessage().getDeviceSerial());
        // The overridden transition uses fade_up as the enter animation and alpha_fake_fade as the
        // exit animation. It is set after the accountCheckEnctyptViaSms call.
        listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MessageImageActivity.java", MessageImageActivity$15.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.detail.MessageImageActivity$15", "android.view.View", "arg0", "", "void"), 1737);
    }

    static {
        MessageImageActivity$15.ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            YsUserActionInterceptor ajc$aspectInstance = YsUserActionInterceptor.aspectOf();
            ajc$aspectInstance.hookOnClick(new MessageImageActivity$15$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
