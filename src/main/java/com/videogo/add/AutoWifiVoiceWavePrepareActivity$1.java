/*
 * Back-button listener for the voice-wave prepare screen, with each click passed through
 * YsUserActionInterceptor before it reaches the activity. onClick builds a join point from
 * ajc$tjp_0 and packs the listener, view and join point into an AjcClosure1. It hands that closure
 * to hookOnClick, and the closure's run calls handleBackClick, which calls onBackPressed on the
 * owning activity. ajc$tjp_0 is filled by the static initializer, so it is ready before any click.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoWifiVoiceWavePrepareActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Activity whose onBackPressed runs on click; set once in the constructor.
     */
    public final AutoWifiVoiceWavePrepareActivity activity;

    public AutoWifiVoiceWavePrepareActivity$1(AutoWifiVoiceWavePrepareActivity activity) {
        this.activity = activity;
    }

    public static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiVoiceWavePrepareActivity.java", AutoWifiVoiceWavePrepareActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.AutoWifiVoiceWavePrepareActivity$1", "android.view.View", "v", "", "void"), 119);
    }

    /**
     * Static so the closure can call it with the listener passed in; the view and join point are
     * not used.
     */
    public static final /* synthetic */ void handleBackClick(AutoWifiVoiceWavePrepareActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        // Runs at class load, so ajc$tjp_0 is non-null before onClick passes it to makeJP.
        ajc$preClinit();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, makeJP};
            // onBackPressed is reached only through the closure's run, so the back action happens
            // only if the hook runs the closure.
            interceptor.hookOnClick(new AutoWifiVoiceWavePrepareActivity$1$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the hook, checked or not, leaves onClick as it was thrown,
            // without wrapping.
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none;
     * the RuntimeException return type only lets callers write throw, and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
