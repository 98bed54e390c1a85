/*
 * Click listener bound to a ShareDetailActivity that opens a player for the shared item. onClick
 * builds a join point and passes an around-closure to the user-action interceptor. The closure's
 * run then calls openPlayer, which reads the activity's share type, camera info and square info
 * through static accessors.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDetailActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final ShareDetailActivity shareActivity;

    static {
        // This block sits after the pointcut field so the field's null initializer runs first and
        // does not wipe the value initPointcut sets.
        initPointcut();
    }

    public ShareDetailActivity$2(ShareDetailActivity activity) {
        this.shareActivity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("ShareDetailActivity.java", ShareDetailActivity$2.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareDetailActivity$2", "android.view.View", "v", "", "void"), 171);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareDetailActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openPlayer(ShareDetailActivity$2 listener, View v, JoinPoint joinPoint) {
        // Share type 3 opens the live player for the camera's serial and channel. Types 2 and 4
        // open the square player only when square info exists. Any other type does nothing.
        if (ShareDetailActivity.getShareType(listener.shareActivity) == 3) {
            ActivityUtil.goToLivePlayerActivity(ShareDetailActivity.getCameraInfo(listener.shareActivity).getDeviceSN(), ShareDetailActivity.getCameraInfo(listener.shareActivity).getChannelNo(), false);
        } else if (ShareDetailActivity.getShareType(listener.shareActivity) == 2 || ShareDetailActivity.getShareType(listener.shareActivity) == 4) {
            if (ShareDetailActivity.getSquareInfo(listener.shareActivity) != null) {
                ActivityUtil.gotoSquareRealPlayActivity(listener.shareActivity, ShareDetailActivity.getSquareInfo(listener.shareActivity).getSquareRtspUrl());
            }
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
