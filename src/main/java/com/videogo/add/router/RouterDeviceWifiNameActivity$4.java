/*
 * Handles a tap on the clear button next to the input field by sending it through the user-action
 * interceptor. onClick makes a join point from the static description built in the class
 * initializer. It bundles the listener, view and join point into a closure for the interceptor.
 * When the interceptor proceeds, handleClick empties the activity's edit text.
 */
package com.videogo.add.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterDeviceWifiNameActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final RouterDeviceWifiNameActivity activity;

    public RouterDeviceWifiNameActivity$4(RouterDeviceWifiNameActivity activity) {
        this.activity = activity;
    }

    public static final void handleClick(RouterDeviceWifiNameActivity$4 listener, View v, JoinPoint joinPoint) {
        // Setting null empties the field, and the activity's text watcher then sees 0 bytes, which
        // is below minBytes, so it disables the confirm button.
        RouterDeviceWifiNameActivity.getEditText(listener.activity).setText((CharSequence) null);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new RouterDeviceWifiNameActivity$4$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RouterDeviceWifiNameActivity.java", RouterDeviceWifiNameActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.router.RouterDeviceWifiNameActivity$4", "android.view.View", "v", "", "void"), 178);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
