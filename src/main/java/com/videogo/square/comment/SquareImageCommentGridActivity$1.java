/*
 * Click listener for the title bar back button of the comment grid screen. onClick does not act on
 * the click itself. It builds a join point and packs itself, the view and that join point into a
 * closure. It then hands the closure to the user action interceptor, and running the closure calls
 * handleBackClick, which calls the activity's onBackPressed. The static initializer sets
 * clickJoinPoint before any click can build a join point from it.
 */
package com.videogo.square.comment;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentGridActivity$1 implements View.OnClickListener {
    public final SquareImageCommentGridActivity activity;
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public SquareImageCommentGridActivity$1(SquareImageCommentGridActivity squareImageCommentGridActivity) {
        this.activity = squareImageCommentGridActivity;
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            aspectOf.hookOnClick(new SquareImageCommentGridActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow lets checked throwables from the interceptor pass through unchanged without
            // being declared on onClick.
            throw rethrow(th);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SquareImageCommentGridActivity.java", SquareImageCommentGridActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.comment.SquareImageCommentGridActivity$1", "android.view.View", "v", "", "void"), 104);
    }

    public static final void handleBackClick(SquareImageCommentGridActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
