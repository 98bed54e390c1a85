/*
 * Back-button listener for the probe screen's title bar, whose clicks pass through an AspectJ
 * user-action hook before anything happens. onClick packs itself, the view and a join point into a
 * ClickClosure and hands it to YsUserActionInterceptor. When the hook proceeds, the closure calls
 * handleClick, which calls the activity's onBackPressed. The static join-point part is built once,
 * at class load, so onClick can use it.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddProbeActivity$BackClickListener implements View.OnClickListener {
    public final AddProbeActivity activity;

    public AddProbeActivity$BackClickListener(AddProbeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order (listener, view, join point) must match the casts in
            // ClickClosure.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new AddProbeActivity$BackClickListener$ClickClosure(new Object[]{this,v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AddProbeActivity.java", AddProbeActivity$BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddProbeActivity$2", "android.view.View", "v", "", "void"), 335);
    }

    public static final void handleClick(AddProbeActivity$BackClickListener listener, View v, JoinPoint jp) {
        listener.activity.onBackPressed();
    }

    // Rethrows what the aspect hook throws without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
