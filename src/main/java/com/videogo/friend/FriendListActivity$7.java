/*
 * Listens on the empty-list exception view's button. Like the other listeners, a click goes
 * through the user-action interceptor's click hook via a closure. The handler it finally reaches
 * does nothing. The constructor takes the activity but keeps no reference to it.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendListActivity$7 implements View.OnClickListener {
    /**
     * Filled once in ajc$preClinit and reused for every click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public FriendListActivity$7(FriendListActivity activity) {
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendListActivity.java", FriendListActivity$7.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendListActivity$7", "android.view.View",
                "v", "", "void"), 324);
    }

    /**
     * OnClickListener方法
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The state order must match the indexes read in the closure's run method.
            Object[] state = {this, arg0, joinPoint};
            interceptor.hookOnClick(new FriendListActivity$7$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the hook are rethrown as they are, checked or not.
            throw rethrow(thrown);
        }
    }

    /**
     * Receives the listener, the view and the join point, but uses none of them.
     */
    public static final void onEmptyClickInternal(FriendListActivity$7 listener, View arg0, JoinPoint joinPoint) {
        // 空列表界面的按钮点击不做处理
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
