/*
 * Click listener for the private cloud unlink control. Each click passes a closure to
 * YsUserActionInterceptor.hookOnClick, and onClickAdvice then shows a confirmation dialog. The
 * negative button does nothing more, and the positive button hands this listener to
 * StorageStateActivity$10$1, which reads its activity and optionals to send the unlink request.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageStateActivity$10 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    public final StorageStateActivity activity;

    /**
     * Captured from the device status when refreshDiskInfo drew the row; it supplies the linked
     * serial and channel for the request and the event.
     */
    public final DeviceStatusOptionals optionals;

    static {
        initJoinPoint();
    }

    public StorageStateActivity$10(StorageStateActivity activity, DeviceStatusOptionals optionals) {
        this.activity = activity;
        this.optionals = optionals;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("StorageStateActivity.java", StorageStateActivity$10.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.StorageStateActivity$10", "android.view.View", "v", "", "void"), 496);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The confirmation appears only if the hook proceeds through the closure; the array
            // order must match what the closure unpacks.
            interceptor.hookOnClick(new StorageStateActivity$10$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(StorageStateActivity$10 listener, View v, JoinPoint joinPoint) {
        // The negative button has no listener, so it only closes the dialog.
        new EZDialog.Builder(listener.activity)
                .setMessage(listener.activity.getString(R.string.private_cloud_unassociate_confirm))
                .setNegativeButton(R.string.cancel_next_time, null)
                .setPositiveButton(R.string.storage_sure, new StorageStateActivity$10$1(listener))
                .show();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
