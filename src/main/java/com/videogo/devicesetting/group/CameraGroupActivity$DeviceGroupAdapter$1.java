/*
 * Click listener attached to each row of the group list. It holds the adapter and the group shown
 * in that row. onClick hands a closure to the user-action interceptor's click hook; when the
 * closure runs, selectGroup calls requestMoveToGroup. That starts the move task only if the group
 * is not already checked.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import com.videogo.model.v3.device.CameraGroup;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraGroupActivity$DeviceGroupAdapter$1 implements View.OnClickListener {
    /**
     * Static join-point description for onClick, set in the static initializer and reused by every
     * row click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    public final CameraGroupActivity.DeviceGroupAdapter adapter;

    /**
     * Group captured when the row was bound. bindGroupItem creates a new listener on every bind,
     * so this always matches the row's latest data.
     */
    public final CameraGroup group;

    public CameraGroupActivity$DeviceGroupAdapter$1(CameraGroupActivity.DeviceGroupAdapter deviceGroupAdapter, CameraGroup cameraGroup) {
        adapter = deviceGroupAdapter;
        group = cameraGroup;
    }

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("CameraGroupActivity.java", CameraGroupActivity$DeviceGroupAdapter$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.group.CameraGroupActivity$DeviceGroupAdapter$1", "android.view.View", "v", "", "void"), 226);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The order (listener, view, join point) must match the indices read by this
            // listener's closure.
            Object[] objArr = new Object[]{this, v, makeJP};

            aspectOf.hookOnClick(new CameraGroupActivity$DeviceGroupAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Forwards through the adapter's static accessor. The view and join point are not used.
     */
    public static final void selectGroup(CameraGroupActivity$DeviceGroupAdapter$1 listener, View view, JoinPoint joinPoint) {
        CameraGroupActivity.DeviceGroupAdapter.requestMoveToGroup(listener.adapter, listener.group);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
