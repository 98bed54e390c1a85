/*
 * Back-button click handler for the title bar. onClick builds a join point and hands an
 * around-closure to the user-action interceptor, which runs performBackClick to call the
 * activity's onBackPressed. The static part is created at class initialization, so it exists
 * before any click.
 */
package com.videogo.videoshare.shareset;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetSharedUserPermissionBackListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SetSharedUserPermissionActivity activity;

    static {
        ajc$preClinit();
    }

    public SetSharedUserPermissionBackListener(SetSharedUserPermissionActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetSharedUserPermissionActivity.java", SetSharedUserPermissionBackListener.class);
        // Describes the execution of onClick taking a View and returning void, used for the
        // interceptor's join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.shareset.SetSharedUserPermissionActivity$1", "android.view.View", "v", "", "void"), 114);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SetSharedUserPermissionActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performBackClick(SetSharedUserPermissionBackListener listener, View v, JoinPoint joinPoint) {
        // Delegates to onBackPressed, which sets the result and posts the update event.
        listener.activity.onBackPressed();
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable as is; the generic return type lets onClick write throw
        // rethrow(...) without declaring checked exceptions.
        throw (T) thrown;
    }
}
