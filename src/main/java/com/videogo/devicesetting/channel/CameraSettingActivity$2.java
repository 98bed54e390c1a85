/*
 * Handles the back button on the camera setting page's title bar. onClick does not act directly.
 * It builds a join point from the static part that the class initializer prepares once, and packs
 * listener, view and join point into a CameraSettingActivity$2$AjcClosure1. It then hands that
 * closure to the user-action interceptor's hookOnClick. When the closure runs, it calls
 * onBackClicked, which calls the owning activity's onBackPressed. A Throwable raised anywhere in
 * that chain leaves onClick unwrapped, through rethrow$.
 */
package com.videogo.devicesetting.channel;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraSettingActivity$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final CameraSettingActivity activity;

    static {
        CameraSettingActivity$2.ajc$preClinit();
    }

    /**
     * Called once from the static block, so ajc$tjp_0 is set before any onClick builds a join
     * point from it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CameraSettingActivity.java", CameraSettingActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.videogo.devicesetting.channel.CameraSettingActivity$2",
                "android.view.View", "v", "", "void"), 252);
    }

    public CameraSettingActivity$2(CameraSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint onBackClickPoint = null;
        try {
            onBackClickPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The order listener, view, join point must match the casts in
            // CameraSettingActivity$2$AjcClosure1.run.
            Object[] objectsArray = new Object[] { this, view, onBackClickPoint };
            CameraSettingActivity$2$AjcClosure1   hookClosureImpl = new CameraSettingActivity$2$AjcClosure1(objectsArray);
            YsUserActionInterceptor
                    .aspectOf().hookOnClick(hookClosureImpl.linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void onBackClicked(CameraSettingActivity$2 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    /**
     * The cast to the type parameter is unchecked, so the same Throwable object is thrown, checked
     * or not, without being declared by onClick. The RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
