/*
 * Handles clicks on the title bar's back button. Each click builds a join point and passes a
 * closure to the user-action interceptor. Running that closure calls onBackClickBody, which goes
 * through the activity's own onBackPressed. So this button gives the same slide animation and
 * keyboard hiding as the system back key.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareAddLabelActivity$1  implements View.OnClickListener {

    /**
     * Set once in the static block before any click, since makeJP in onClick reads it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final com.videogo.square.share.ShareAddLabelActivity activity;

    static {
        initStaticPart();
    }

    public ShareAddLabelActivity$1(com.videogo.square.share.ShareAddLabelActivity activity){
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ShareAddLabelActivity.java", ShareAddLabelActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.ShareAddLabelActivity$1", "android.view.View", "arg0", "", "void"), 44);
    }

    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareAddLabelActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the interceptor's throwable unchanged, even though onClick declares no
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void onBackClickBody(com.videogo.square.share.ShareAddLabelActivity$1 listener, View view, JoinPoint joinPoint) {
        // Leaves without setting a result, so the caller gets no label list.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
