/*
 * Click listener for the title bar's back button that closes the owning activity. Each click goes
 * through the user-action aspect. onClick builds a join point from the static part, which the
 * static initializer prepares once per class. It then packs listener, view and join point into a
 * closure and hands that to hookOnClick, which calls back into closeActivity.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendAddCommitActivity$1 implements View.OnClickListener {
    public final FriendAddCommitActivity activity;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("FriendAddCommitActivity.java", FriendAddCommitActivity$1.class);
        // Describes onClick as a public method that takes one View named v and returns void.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddCommitActivity$1", "android.view.View", "v", "", "void"), 56);
    }

    public FriendAddCommitActivity$1(FriendAddCommitActivity friendAddCommitActivity) {
        this.activity = friendAddCommitActivity;
    }

    // The click body runs in closeActivity, called back through the user-action aspect
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, v, Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, v)};
            // The array order (this, view, join point) must match the indices that
            // FriendAddCommitActivity$1$AjcClosure1.run reads back.
            interceptor.hookOnClick(new FriendAddCommitActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void closeActivity(FriendAddCommitActivity$1 This, View v, JoinPoint thisJoinPoint) {
        // Finishing the activity captured by the constructor is the whole click action.
        This.activity.finish();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
