/*
 * Handles the title bar's back button. onClick packs the click into a JoinPoint and a closure and
 * passes it to the user-action interceptor's click hook. The real work in onBackClickInternal sets
 * a result code on the owning activity and closes it. The static initializer fills the shared
 * join-point description before any click.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendListActivity$2 implements View.OnClickListener {
    /**
     * Describes the onClick execution; ajc$preClinit fills it once and every click reuses it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final FriendListActivity activity;

    static {
        ajc$preClinit();
    }

    public FriendListActivity$2(FriendListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendListActivity.java", FriendListActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendListActivity$2", "android.view.View",
                "v", "", "void"), 208);
    }

    /**
     * OnClickListener方法
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order {listener, view, joinPoint} must match the indexes the closure's run
            // method reads.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new FriendListActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves this method unchanged through the generic
            // rethrow helper.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs only when the interceptor's hook proceeds through the closure; it sets result code 122
     * and then finishes the activity.
     */
    public static final void onBackClickInternal(FriendListActivity$2 listener, View v, JoinPoint joinPoint) {
        // 结果须在finish之前设置才能回传
        listener.activity.setResult(122);
        listener.activity.finish();
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions pass through
     * without a throws clause, and the return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
