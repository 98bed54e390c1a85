/*
 * Handles taps on the error icon of the baby-care screen's retry view. onClick wraps itself, the
 * view and a join point built from onClickStaticPart into a closure, then passes that closure to
 * the user-action interceptor. When the closure runs, handleSetupClick calls resetMusicView on the
 * activity, which hides the retry view and reloads the list.
 */
package com.videogo.devicemedia.babycare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceBabyCareActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DeviceBabyCareActivity activity;

    static {
        // Builds the static join point once, before any tap can need it.
        ajc$preClinit();
    }

    public DeviceBabyCareActivity$2(DeviceBabyCareActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceBabyCareActivity.java", DeviceBabyCareActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.babycare.DeviceBabyCareActivity$2", "android.view.View", "v", "", "void"), 180);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceBabyCareActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor or the handler is rethrown unchanged, checked
            // ones included, since onClick cannot declare them.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the listener passed in as an argument.
     */
    public static final void handleSetupClick(DeviceBabyCareActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.resetMusicView();
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
