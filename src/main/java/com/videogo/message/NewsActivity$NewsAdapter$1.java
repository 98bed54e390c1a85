/*
 * Click listener attached to each news row, carrying the adapter and the row position it was built
 * for. onClick wraps the call in a join point and closure and hands it to the user-action
 * interceptor's hookOnClick. When the interceptor proceeds, onClickBody forwards the stored
 * position to the adapter's item click listener.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewsActivity$NewsAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final NewsActivity.NewsAdapter adapter;
    /**
     * Position captured in getViewBody when the row was inflated; it is passed as is to
     * onItemClick, which indexes the adapter's data list with it.
     */
    public final int position;

    static {
        initJoinPoints();
    }

    public NewsActivity$NewsAdapter$1(NewsActivity.NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NewsActivity.java", NewsActivity$NewsAdapter$1.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NewsActivity$NewsAdapter$1", "android.view.View", "view", "", "void"), 295);
    }

    public static final void onClickBody(NewsActivity$NewsAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The listener is read through the static accessor on every click, so a listener set after
        // the row was built is still used; with none set, the click does nothing.
        if (NewsActivity.NewsAdapter.itemClickListenerOf(listener.adapter) != null) {
            NewsActivity.NewsAdapter.itemClickListenerOf(listener.adapter).onItemClick(listener.position);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new NewsActivity$NewsAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws the caught Throwable unchecked through the generic cast; the declared return value
     * exists only so onClick can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
