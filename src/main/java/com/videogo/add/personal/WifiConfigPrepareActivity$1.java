/*
 * Back-button listener for the Wi‑Fi config preparation screen. Each click is packed into a join
 * point and a closure and handed to the user-action interceptor's hookOnClick. The interceptor
 * decides whether to proceed. Proceeding runs onClickBody, which sends a back press to the held
 * activity. The static part is built once at class load and is shared by every click.
 */
package com.videogo.add.personal;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiConfigPrepareActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final WifiConfigPrepareActivity activity;

    static {
        // ajc$tjp_0 has to be set before any click, because makeJP reads it.
        ajc$preClinit();
    }

    public WifiConfigPrepareActivity$1(WifiConfigPrepareActivity wifiConfigPrepareActivity) {
        this.activity = wifiConfigPrepareActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiConfigPrepareActivity.java", WifiConfigPrepareActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.WifiConfigPrepareActivity$1", "android.view.View", "view", "", "void"), 43);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The order {this, view, makeJP} has to match the casts in the closure's run.
            aspectOf.hookOnClick(new WifiConfigPrepareActivity$1$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // This lets checked throwables from the interceptor leave onClick, which cannot
            // declare them.
            throw rethrow$(thrown);
        }
    }

    // Original onClick body, run by the interceptor through WifiConfigPrepareActivity$1$AjcClosure1
    public static final void onClickBody(WifiConfigPrepareActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
