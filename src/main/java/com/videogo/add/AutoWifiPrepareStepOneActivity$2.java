/*
 * Back-button listener for the title bar. Each click builds an AspectJ join point, wraps the real
 * body in an AjcClosure1 and passes it to the user-action interceptor's hookOnClick. The body,
 * which calls the activity's onBackPressed, runs only when that closure's run is called. The
 * static block fills ajc$tjp_0 at class load, before any instance can receive a click.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoWifiPrepareStepOneActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public final /* synthetic */ AutoWifiPrepareStepOneActivity activity;

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiPrepareStepOneActivity.java", AutoWifiPrepareStepOneActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.AutoWifiPrepareStepOneActivity$2", "android.view.View", "v", "", "void"), 167);
    }

    static {
        ajc$preClinit();
    }

    public AutoWifiPrepareStepOneActivity$2(AutoWifiPrepareStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, v);
            // The array order this, v, joinPoint must match the indices that AjcClosure1.run
            // reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new AutoWifiPrepareStepOneActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final static void onViewClickBody(AutoWifiPrepareStepOneActivity$2 ajc$this, View v, JoinPoint ajc$tjp_0) {
        ajc$this.activity.onBackPressed();
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased
     * at runtime. This lets onClick pass on whatever the hook throws unchanged. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ajc$ex) throws T {
        throw (T) ajc$ex;
    }
}
