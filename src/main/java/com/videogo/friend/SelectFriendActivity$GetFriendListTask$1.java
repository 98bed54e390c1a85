/*
 * Click listener that refreshes the friend list, created by GetFriendListTask. Each click builds a
 * SelectFriendActivity$GetFriendListTask$1$AjcClosure1 holding this listener, the view and a join
 * point made from clickStaticPart, and passes it to YsUserActionInterceptor.hookOnClick. That
 * closure calls startFriendListTask, which does the refresh. clickStaticPart is filled during
 * class initialization, before onClick can run.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$GetFriendListTask$1 implements View.OnClickListener {

    /**
     * 刷新列表
     */
    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectFriendActivity$GetFriendListTask$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on any throwable, checked ones included, without wrapping it.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart clickStaticPart = null;

    public final SelectFriendActivity.GetFriendListTask task;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SelectFriendActivity.java", SelectFriendActivity$GetFriendListTask$1.class);
        // Describes onClick as a method-execution join point, and is built once for the whole
        // class.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$GetFriendListTask$1", "android.view.View", "v", "", "void"), 1718);
    }

    public SelectFriendActivity$GetFriendListTask$1(SelectFriendActivity.GetFriendListTask task) {
        this.task = task;

    }

    public static final void startFriendListTask(SelectFriendActivity$GetFriendListTask$1 listener, View view, JoinPoint point) {
        // Creates a fresh GetFriendListTask as an inner instance of the activity held by the
        // current task, then executes it.
        listener.task.activity.new GetFriendListTask().execute();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
