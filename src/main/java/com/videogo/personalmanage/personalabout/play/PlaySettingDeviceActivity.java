/*
 * Shows a white ListView of the devices from DeviceRepository's local source, so one can be picked
 * for play-mode settings. onCreate hands a DeviceListOnCreateClosure to the device-info
 * interceptor, whose around advice runs _aroundBody0. That body calls RootActivity's onCreate
 * through super$onCreate, builds the list, loads the devices and attaches a DeviceListAdapter. The
 * adapter and its click listeners read the devices back through getDeviceInfoList.
 */
package com.videogo.personalmanage.personalabout.play;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.videogo.data.device.DeviceRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 播放模式设置-选择设备界面 */
public class PlaySettingDeviceActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Null until the onCreate body assigns it. Adapter rows and clicks index into it by position.
     */
    public List<DeviceInfo> deviceInfoList;

    static {
        ajc$preClinit();
    }

    public static List<DeviceInfo> getDeviceInfoList(PlaySettingDeviceActivity activity) {
        return activity.deviceInfoList;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlaySettingDeviceActivity.java", PlaySettingDeviceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.personalmanage.personalabout.play.PlaySettingDeviceActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 22);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Slot order must match the casts in DeviceListOnCreateClosure.run.
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new DeviceListOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // onCreate body, run through the interceptor's around advice
    public static final void _aroundBody0(PlaySettingDeviceActivity activity, Bundle savedInstanceState,
                                          JoinPoint point) {
        activity.super$onCreate(savedInstanceState);

        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        activity.setContentView(listView);

        // Must be assigned before setAdapter below. ListView.setAdapter asks the adapter for its
        // count, and getCount reads this list, so swapping the two steps would hit a null list.
        activity.deviceInfoList = DeviceRepository.getAllDevice().local();

        listView.setAdapter(new DeviceListAdapter(activity));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate body reach RootActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
