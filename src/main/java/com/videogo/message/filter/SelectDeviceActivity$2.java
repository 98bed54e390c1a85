/*
 * Listener for the right-hand text button of the title bar. Like the back button, onClick sends
 * the click through the user-action interceptor in a SelectDeviceActivity$2$AjcClosure1 closure.
 * onClickBody, reached through that closure, publishes the current selection on the default
 * EventBus inside a DeviceMessageFiterEvent and then closes the picker.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.message.event.DeviceMessageFiterEvent;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SelectDeviceActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final SelectDeviceActivity activity;

    static {
        ajc$preClinit();
    }

    public SelectDeviceActivity$2(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.SelectDeviceActivity$2", "android.view.View", "v", "", "void"), 150);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectDeviceActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(SelectDeviceActivity$2 selectDeviceActivity$2, View v, JoinPoint joinPoint) {
        // The event is posted before finish(). The selection it carries has been trimmed by
        // enforceSelectionLimit after each change made on this page.
        EventBus.getDefault().post(new DeviceMessageFiterEvent(SelectDeviceActivity.getSelectedDeviceCameras(selectDeviceActivity$2.activity)));
        selectDeviceActivity$2.activity.finish();
    }

    /**
     * Throws any Throwable unchanged without declaring it; the unchecked cast keeps the original
     * exception type.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
