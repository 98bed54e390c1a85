/*
 * Opens the settings screen of the device behind a remote storage row when that row is clicked.
 * Each instance keeps the adapter and the row's PlatRelCameraVo. onClick packs itself, the view
 * and a join point into a closure for the user-action interceptor, and handleClick runs once that
 * interceptor proceeds.
 */
package com.videogo.devicesetting.detail;

import android.view.View;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.http.bean.PlatRelCameraVo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RelatedDeviceListAdapter$2 implements View.OnClickListener {
    /**
     * Describes onClick's execution once for all clicks; the static initializer fills it before
     * any click can happen.
     */
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final RelatedDeviceListAdapter adapter;
    public final PlatRelCameraVo vo;

    static {
        initJoinPoints();
    }

    public RelatedDeviceListAdapter$2(RelatedDeviceListAdapter relatedDeviceListAdapter, PlatRelCameraVo platRelCameraVo) {
        this.adapter = relatedDeviceListAdapter;
        this.vo = platRelCameraVo;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RelatedDeviceListAdapter.java", RelatedDeviceListAdapter$2.class);
        onClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detail.RelatedDeviceListAdapter$2",
                        "android.view.View", "v", "", "void"), 548);
    }

    /**
     * Starts device settings with the adapter's context and the device DeviceRepository returns
     * for the row's serial under the all filter.
     */
    public static final void handleClick(RelatedDeviceListAdapter$2 listener, View view, JoinPoint joinPoint) {
        CameraGroupHelper.INSTANCE.getCameraInfo(listener.vo.getDeviceSerial(), listener.vo.getChannelNo());
        RNDeviceSettingNavigator.startDeviceSetting(RelatedDeviceListAdapter.getContext(listener.adapter), DeviceRepository.getDevice(listener.vo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local());
    }

    // The click is handled through the user-action interceptor, which runs handleClick
    @Override
    public void onClick(View view) {
        try {
            // This is both caller and target, and the view is the one argument; the closure state
            // repeats them for handleClick.
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            RelatedDeviceListAdapter$2$AjcClosure1 closure = new RelatedDeviceListAdapter$2$AjcClosure1(new Object[]{this, view, joinPoint});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchecked, so checked exceptions leave onClick unwrapped; the
     * return type only lets callers write throw rethrow(...), and it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
