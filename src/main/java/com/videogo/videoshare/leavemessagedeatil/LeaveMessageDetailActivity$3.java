/*
 * Retry listener that the activity passes to showRetryView after a failed friend-share load.
 * onClick wraps the click in an AspectJ join point and closure for
 * YsUserActionInterceptor.hookOnClick. The closure's run calls onRetryClickInternal, which asks
 * the presenter to load the friend shares again. The join point's static part is built once, at
 * class initialization.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageDetailActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LeaveMessageDetailActivity activity;

    static {
        initStaticParts();
    }

    public LeaveMessageDetailActivity$3(LeaveMessageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("LeaveMessageDetailActivity.java", LeaveMessageDetailActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity$3", "android.view.View", "v", "",
                        "void"), 392);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // {this, v, joinPoint} is the order LeaveMessageDetailActivity$3$AjcClosure1.run reads
            // back by index.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new LeaveMessageDetailActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onRetryClickInternal(LeaveMessageDetailActivity$3 listener, View v, JoinPoint joinPoint) {
        // Reuses the deviceId and channelNo that initData read from the intent, so a retry repeats
        // the same request initView made.
        listener.activity.getPresenter().loadFriendShare(LeaveMessageDetailActivity.getDeviceId(listener.activity),
                LeaveMessageDetailActivity.getChannelNo(listener.activity));
    }

    // 不声明受检异常地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so checked exceptions from the
        // interceptor escape onClick without being declared.
        throw (T) thrown;
    }
}
