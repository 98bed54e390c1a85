/*
 * Back-button listener for the ShareNameActivity title bar. onClick wraps the click in a join
 * point built from the static part prepared at class initialization and hands a closure to
 * YsUserActionInterceptor. The interceptor runs handleBackClick_aroundBody2, which calls the
 * activity's onBackPressed.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareNameActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity this listener acts on; it is set once, in the constructor, when setupTitleBar
     * creates the listener.
     */
    public final ShareNameActivity activity;

    static {
        ajc$preClinit();
    }

    public ShareNameActivity$1(ShareNameActivity activity) {
        this.activity = activity;
    }

    // Static join point description used by the user action interceptor
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareNameActivity.java", ShareNameActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareNameActivity$1",
                "android.view.View", "v", "", "void"), 49);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new ShareNameActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor leave onClick as they are, with no wrapping
            // exception.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick_aroundBody2(ShareNameActivity$1 listener, View view, final JoinPoint joinPoint) {
        // The view and join point go unused; no result intent is set here, unlike the confirm
        // button.
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
