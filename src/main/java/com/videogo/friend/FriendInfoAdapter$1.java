/*
 * Per-row click listener that keeps the adapter and the FriendShareCameraInfo bound to its row.
 * Each click goes through YsUserActionInterceptor. onClick packs itself, the view and a join point
 * from the static part into a FriendInfoAdapter$1$AjcClosure1 and passes it to hookOnClick.
 * Running the closure calls handleItemClick, which hands the captured item to the adapter's
 * OnItemClickListener.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoAdapter$1 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final FriendInfoAdapter adapter;
    /**
     * Captured when bindItemView creates the listener. A click therefore reports the item this row
     * was last bound with, even if the list changed afterwards without a rebind.
     */
    public final FriendShareCameraInfo friendShareCameraInfo;

    static {
        // Creates the shared static part once, before any instance handles a click.
        initStaticPart();
    }

    public FriendInfoAdapter$1(FriendInfoAdapter adapter, FriendShareCameraInfo friendShareCameraInfo) {
        this.adapter = adapter;
        this.friendShareCameraInfo = friendShareCameraInfo;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("FriendInfoAdapter.java", FriendInfoAdapter$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendInfoAdapter$1", "android.view.View",
                "v", "", "void"), 62);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure's run casts state[0..2] as listener, view and join point, so this order
            // must not change.
            interceptor.hookOnClick(new FriendInfoAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets a checked Throwable from the interceptor escape unwrapped.
            throw rethrow$(throwable);
        }
    }

    //通知列表项点击
    public static final void handleItemClick(FriendInfoAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The item listener is optional. When setOnItemClickListener was never called, clicks do
        // nothing.
        if (FriendInfoAdapter.getItemClickListener(listener.adapter) != null) {
            FriendInfoAdapter.getItemClickListener(listener.adapter).onItemClick(listener.friendShareCameraInfo);
        }
    }

    /**
     * Throws the given Throwable unchanged, bypassing the checked-exception rule.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
