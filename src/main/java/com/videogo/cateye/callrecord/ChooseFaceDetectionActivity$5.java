/*
 * Retry listener shown when loading face records fails with nothing yet listed. As with the back
 * button, a click passes through the user-action interceptor inside a closure. handleRetryClick
 * then shows the loading view, resets the activity's offset to 0 and asks the presenter for the
 * first page again. shareFlag is fixed when the listener is built, so the request uses the shared
 * state read when the failure was handled.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseFaceDetectionActivity$5 implements View.OnClickListener {
    public final ChooseFaceDetectionActivity activity;
    public final int shareFlag;

    public ChooseFaceDetectionActivity$5(ChooseFaceDetectionActivity activity, int shareFlag) {
        this.activity = activity;
        this.shareFlag = shareFlag;
    }

    public static JoinPoint.StaticPart retryClickJoinPoint = null;
    static {
        initPointcut();
    }

    public static void initPointcut() {
        Factory factory = new Factory("ChooseFaceDetectionActivity.java", ChooseFaceDetectionActivity$5.class);
        // Built once per class load and reused by every click to create that click's join point.
        retryClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.ChooseFaceDetectionActivity$5", "android.view.View", "v", "", "void"), 269);
    }

    @Override
    public void onClick(View v) {
        // 经 YsUserActionInterceptor 切面回调后执行 handleRetryClick
        try {
            JoinPoint point = Factory.makeJP(retryClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new ChooseFaceDetectionActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void handleRetryClick(ChooseFaceDetectionActivity$5 outer, View v, JoinPoint jp) {
        outer.activity.showLoadingView();
        // Offset 0 makes getFaceDynamicsSuccess clear the cached list before it adds the returned
        // page.
        ChooseFaceDetectionActivity.setOffset(outer.activity, 0);
        // Reads the request values through the activity's static accessors, in the order page
        // size, offset, device id, channel, share flag.
        ChooseFaceDetectionActivity.getFaceRecordPresenter(outer.activity).getFaceDynamic(
                ChooseFaceDetectionActivity.getPageSize(outer.activity),
                ChooseFaceDetectionActivity.getOffset(outer.activity),
                ChooseFaceDetectionActivity.getDeviceId(outer.activity),
                ChooseFaceDetectionActivity.getChannelNo(outer.activity),
                outer.shareFlag);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
