/*
 * Handles the retry button on the load-error view. A click goes through the user-action
 * interceptor's click hook, which reaches onRetryClickInternal via a closure. That method swaps
 * the retry view for the loading view and starts a new GetFriendListTask. The task's onPostExecute
 * then hides the loading view and either redraws the list or shows the error again through
 * handleLoadError.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendListActivity$8 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * The owning activity, whose views and inner task class the retry handler uses.
     */
    public final FriendListActivity activity;

    static {
        ajc$preClinit();
    }

    public FriendListActivity$8(FriendListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendListActivity.java", FriendListActivity$8.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendListActivity$8", "android.view.View",
                "v", "", "void"), 330);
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
            // The closure reads this array by position, so the order must stay listener, view,
            // join point.
            Object[] state = {this, arg0, joinPoint};
            interceptor.hookOnClick(new FriendListActivity$8$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged via the generic rethrow helper.
            throw rethrow(thrown);
        }
    }

    public static final void onRetryClickInternal(FriendListActivity$8 listener, View arg0, JoinPoint joinPoint) {
        // The retry view is hidden before the load starts; if the load fails again,
        // handleLoadError(true) shows it again.
        listener.activity.retryExceptionView.setVisibility(View.GONE);
        listener.activity.loadingLayout.setVisibility(View.VISIBLE);
        // A qualified new is needed because the task is an inner class. Each retry builds a fresh
        // task, whose pageIndex starts at 0, so paging starts again from the first page.
        listener.activity.new GetFriendListTask().execute();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
