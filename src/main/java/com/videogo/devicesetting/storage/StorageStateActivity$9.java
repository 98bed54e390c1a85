/*
 * Click listener for the parent device unlink control that refreshDiskInfo attaches. Each click
 * goes through YsUserActionInterceptor.hookOnClick, and onClickAdvice then shows a confirmation
 * dialog. The negative button only closes it, while the positive button runs
 * StorageStateActivity$9$1, which starts the background unlink task on this listener's activity.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageStateActivity$9 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    public final StorageStateActivity activity;

    static {
        initJoinPoint();
    }

    public StorageStateActivity$9(StorageStateActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("StorageStateActivity.java", StorageStateActivity$9.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.StorageStateActivity$9", "android.view.View", "v", "", "void"), 463);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The dialog appears only if the hook proceeds through the closure, and the array
            // order must match what the closure unpacks.
            interceptor.hookOnClick(new StorageStateActivity$9$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(StorageStateActivity$9 listener, View v, JoinPoint joinPoint) {
        // The dialog is not kept, so each click builds and shows a new one.
        new EZDialog.Builder(listener.activity)
                .setMessage(listener.activity.getString(R.string.device_unassociate_confirm))
                .setNegativeButton(R.string.cancel_next_time, null)
                .setPositiveButton(R.string.storage_sure, new StorageStateActivity$9$1(listener))
                .show();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
