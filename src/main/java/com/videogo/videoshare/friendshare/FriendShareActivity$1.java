/*
 * Handles the back button on the share screen's title bar. Each click is packed as a join point
 * plus a closure and handed to the user-action interceptor. The closure leads back to
 * onClickAround, which calls onBackPressed on the owning activity so the share info is returned to
 * the caller.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareActivity$1 implements View.OnClickListener {
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    public final FriendShareActivity activity;

    static {
        // The static part must exist before any click builds a join point, so it is filled while
        // the class initialises.
        ajc$preClinit();
    }

    public FriendShareActivity$1(FriendShareActivity friendShareActivity) {
        this.activity = friendShareActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity$1", "android.view.View", "v", "", "void"), 407);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the interceptor throws leaves as is, without wrapping. The cast inside
            // sneakyThrow is unchecked and erased, and its RuntimeException return type only lets
            // the call site be written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAround(FriendShareActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
