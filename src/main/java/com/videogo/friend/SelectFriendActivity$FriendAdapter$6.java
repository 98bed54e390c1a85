/*
 * Click listener that opens the add-friend screen from the friend adapter. onClick does not do the
 * work itself. It packs this listener, the clicked view and a join point built from
 * clickStaticPart into a closure, then hands that closure to YsUserActionInterceptor.hookOnClick.
 * openAddFriend holds the actual action. clickStaticPart is filled by the static initializer
 * before any instance exists, so every click sees it set.
 */
package com.videogo.friend;

import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$FriendAdapter$6 implements View.OnClickListener {

    /**
     * 打开添加好友页面
     */
    @Override
    public void onClick(View view) {
        try {
            // Any throwable from the interceptor, checked or not, is passed on through rethrow
            // without being wrapped.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectFriendActivity$FriendAdapter$6$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Set once by initStaticParts during class initialization, and describes onClick as a
     * method-execution join point.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    public final SelectFriendActivity.FriendAdapter adapter;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SelectFriendActivity.java", SelectFriendActivity$FriendAdapter$6.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$FriendAdapter$6", "android.view.View", "v", "", "void"), 1414);
    }

    public SelectFriendActivity$FriendAdapter$6(SelectFriendActivity.FriendAdapter adapter) {
        this.adapter = adapter;

    }

    /**
     * Starts FriendAddActivity for a result with request code 1 and the boolean extra set to true.
     * The adapter's activity serves as both the context and the launcher.
     */
    public static final void openAddFriend(SelectFriendActivity$FriendAdapter$6 listener, View view, JoinPoint point) {
        Intent intent = new Intent(listener.adapter.activity, FriendAddActivity.class);
        intent.putExtra("com.videogo.EXTRA_FLAG", true);
        listener.adapter.activity.startActivityForResult(intent, 1);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
