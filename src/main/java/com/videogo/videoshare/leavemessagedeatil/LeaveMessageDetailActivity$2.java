/*
 * Click listener for the title bar's back button. onClick wraps each click in an AspectJ join
 * point and closure and passes them to YsUserActionInterceptor.hookOnClick. The closure's run
 * calls onBackClickInternal, which sends the activity to onBackPressed. The static part used to
 * build every join point is created once, when the class initializes.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮
 */
public class LeaveMessageDetailActivity$2 implements View.OnClickListener {
    /**
     * Stays null until initStaticParts runs from the static initializer, which happens before any
     * instance can receive a click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LeaveMessageDetailActivity activity;

    static {
        initStaticParts();
    }

    public LeaveMessageDetailActivity$2(LeaveMessageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("LeaveMessageDetailActivity.java", LeaveMessageDetailActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity$2", "android.view.View", "v", "",
                        "void"), 143);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // {this, v, joinPoint} is the order LeaveMessageDetailActivity$2$AjcClosure1.run reads
            // back by index.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new LeaveMessageDetailActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real back action, reached only through the closure; the view and join point are carried
     * along but not used.
     */
    public static final void onBackClickInternal(LeaveMessageDetailActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 不声明受检异常地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so any Throwable, checked or not, leaves
        // onClick without a throws clause.
        throw (T) thrown;
    }
}
