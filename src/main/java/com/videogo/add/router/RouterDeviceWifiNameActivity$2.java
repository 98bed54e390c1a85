/*
 * Handles a tap on the title bar's confirm button by sending it through the user-action
 * interceptor. onClick makes a join point from the static description prepared once in the class
 * initializer. It wraps the listener, view and join point in a closure and passes that closure to
 * the interceptor. The real work, opening the activity's confirmation dialog through its static
 * accessor, happens in handleClick, and only if the interceptor proceeds into the closure.
 */
package com.videogo.add.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterDeviceWifiNameActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final RouterDeviceWifiNameActivity activity;

    public RouterDeviceWifiNameActivity$2(RouterDeviceWifiNameActivity activity) {
        this.activity = activity;
    }

    public static final void handleClick(RouterDeviceWifiNameActivity$2 listener, View v, JoinPoint joinPoint) {
        RouterDeviceWifiNameActivity.showConfirmDialogFor(listener.activity);
    }

    @Override
    public void onClick(View v) {
        try {
            // ajc$tjp_0 is filled in by the static block, which always runs before the first click
            // can reach this method.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new RouterDeviceWifiNameActivity$2$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RouterDeviceWifiNameActivity.java", RouterDeviceWifiNameActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.router.RouterDeviceWifiNameActivity$2", "android.view.View", "v", "", "void"), 141);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
