/*
 * Handles the confirm button on the right of the title bar by building a new ClockInfo from the
 * activity's current edits and passing it to the presenter's updateDeviceClock. As with the other
 * listeners, onClick hands a closure to YsUserActionInterceptor, and saveClock runs through it.
 * The outcome comes back to the activity through handleUpdateDeviceClockSuccess or
 * handleUpdateDeviceClockFail.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.model.v3.device.ClockInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//右上角提交修改
public class UpdateDeviceClockActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final UpdateDeviceClockActivity activity;

    static {
        initStaticPart();
    }

    public UpdateDeviceClockActivity$2(UpdateDeviceClockActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("UpdateDeviceClockActivity.java", UpdateDeviceClockActivity$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity$2",
                "android.view.View", "v", "", "void"), 127);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, v, point};
            // State order (listener, view, join point) matches the casts in
            // UpdateDeviceClockActivity$2$AjcClosure1.run.
            interceptor.hookOnClick(new UpdateDeviceClockActivity$2$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void saveClock(UpdateDeviceClockActivity$2 listener, View v, JoinPoint point) {
        ClockInfo info = new ClockInfo();
        // The period comes from the label text and is parsed back by toClockCode, so the
        // label must hold text that method understands.
        String periodText = listener.activity.mTvRepeatDay.getText().toString();
        info.setPeriod(DeviceClockUtils.getInstence(listener.activity).toClockCode(periodText));
        // Joins the picker strings as hour:minute, e.g. "07" and "05" give "07:05", the same form
        // initTimePickers splits on load.
        info.setTime(UpdateDeviceClockActivity.getSelectedHour(listener.activity) + ":" + UpdateDeviceClockActivity.getSelectedMinute(listener.activity));
        // An edited clock is always saved as enabled, because this value is fixed.
        info.setEnable(1);
        info.setPlayCount(UpdateDeviceClockActivity.getPlayCount(listener.activity));
        info.setVoiceId(UpdateDeviceClockActivity.getVoiceId(listener.activity));
        info.setDeviceSerial(UpdateDeviceClockActivity.getDeviceSerial(listener.activity));
        // Clock id and serial come from the original clockInfo, so the update targets the same
        // clock on the same device.
        info.setClockId(UpdateDeviceClockActivity.getClockId(listener.activity));
        LogUtil.infoLog("UpdateDeviceClockActivity", "修改的闹钟" + info.toString());
        UpdateDeviceClockActivity.getClockPresenter(listener.activity).updateDeviceClock(info);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
