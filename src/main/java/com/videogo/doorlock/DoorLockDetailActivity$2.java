/*
 * Click listener for the title bar's settings button. A click becomes a join point wrapped in a
 * closure and handed to the user-action interceptor. When the closure runs, handleSetupClick logs
 * a statistics event and opens a settings page: the regular device settings for a device not
 * marked shared, with an AI resource id when one is found, or the share settings page when the
 * activity marked the device as shared.
 */
package com.videogo.doorlock;

import android.view.View;

import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockDetailActivity$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DoorLockDetailActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockDetailActivity$2(DoorLockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockDetailActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockDetailActivity$2", "android.view.View", "v", "", "void"), 207);
    }

    public static final void handleSetupClick(DoorLockDetailActivity$2 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.ACTION_homepage_detail_set);
        // shared is computed once in the activity's initData, so this choice follows the state
        // read when the screen was created.
        if (!listener.activity.shared) {
            // Looks the AI resource up again by serial rather than reusing the activity's
            // aiResource field; a null result falls back to the settings call without a resource
            // id.
            AiResourceInfo aiResourceInfo = DeviceRepository.getAiResource(listener.activity.device.getDeviceSerial(), 0).local();
            if (aiResourceInfo != null) {
                DoorLockDetailActivity activity = listener.activity;
                RNDeviceSettingNavigator.startDeviceSetting(activity, activity.device, aiResourceInfo.getResourceId());
            } else {
                DoorLockDetailActivity activity = listener.activity;
                RNDeviceSettingNavigator.startDeviceSetting(activity, activity.device);
            }
        } else {
            DoorLockDetailActivity activity = listener.activity;
            RNDeviceSettingNavigator.openNoCameraLockShareSetting(activity, activity.device);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
