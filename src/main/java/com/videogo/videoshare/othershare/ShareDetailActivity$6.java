/*
 * Click listener that switches a ShareDetailActivity from its cover layout to its play layout and
 * starts playback, routed through the user-action interceptor. onClick passes an around-closure to
 * the interceptor, and the closure's run calls performOnClick.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDetailActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final ShareDetailActivity shareActivity;

    static {
        // Placed after the field declaration so the null initializer does not overwrite what
        // initPointcut assigns.
        initPointcut();
    }

    public ShareDetailActivity$6(ShareDetailActivity activity) {
        this.shareActivity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("ShareDetailActivity.java", ShareDetailActivity$6.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareDetailActivity$6", "android.view.View", "v", "", "void"), 393);
    }

    @Override
    public void onClick(View v) {
        try {
            /* 声明一个 JoinPoint 对象 */
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            /* aspectOf 获得切面对象并且执行 aroundJoinPoint */
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareDetailActivity$6$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor propagate without being wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void performOnClick(ShareDetailActivity$6 shareDetailActivity$6, View v, JoinPoint joinPoint) {
        // The cover is hidden and the play layout shown before startPlay, so the play area is
        // already visible when playback starts; GONE also frees the space the cover took up.
        ShareDetailActivity.getCoverLayout(shareDetailActivity$6.shareActivity).setVisibility(View.GONE);
        ShareDetailActivity.getPlayLayout(shareDetailActivity$6.shareActivity).setVisibility(View.VISIBLE);
        ShareDetailActivity.startPlay(shareDetailActivity$6.shareActivity);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
