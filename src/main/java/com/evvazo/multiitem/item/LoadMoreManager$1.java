/*
 * Click listener tied to a LoadMoreManager that sends each click through YsUserActionInterceptor's
 * hookOnClick rather than acting on it directly. A static join-point description is built once
 * when the class loads. onClick pairs that description with the listener and the clicked view to
 * make a JoinPoint, then hands all three to the interceptor inside a closure. invokeOnLoadMore
 * holds the actual action, which calls onLoadMore on the stored manager.
 */
package com.evvazo.multiitem.item;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoadMoreManager$1 implements View.OnClickListener {
    /**
     * Stays null until the static initializer runs initStaticPart, so onClick depends on class
     * loading having completed first.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LoadMoreManager loadMoreManager;

    static {
        initStaticPart();
    }

    public LoadMoreManager$1(LoadMoreManager loadMoreManager) {
        this.loadMoreManager = loadMoreManager;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LoadMoreManager.java", LoadMoreManager$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evvazo.multiitem.item.LoadMoreManager$1", "android.view.View", "view", "", "void"), 25);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            aspectOf.hookOnClick(new LoadMoreManager$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the hook pass out of onClick unchanged, even though its
            // signature declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the listener comes in as a parameter; the view and join point are accepted but
     * not read.
     */
    public static final void invokeOnLoadMore(LoadMoreManager$1 listener, View view, JoinPoint joinPoint) {
        listener.loadMoreManager.onLoadMore();
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
