/*
 * Handles the title-bar back button of QRCodeCardActivity. onClick builds an AspectJ join point
 * and packs the listener, view and join point into a closure. It hands that closure to the
 * user-action interceptor's hookOnClick. The closure's run calls performOnClick, which ends in the
 * activity's onBackPressed.
 */
package com.videogo.devicesetting.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QRCodeCardActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final QRCodeCardActivity activity;

    public QRCodeCardActivity$1(QRCodeCardActivity activity) {
        this.activity = activity;
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        // Runs from the static initializer, so onClickJoinPoint is set before any click reaches
        // onClick.
        Factory factory = new Factory("QRCodeCardActivity.java", QRCodeCardActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.share.QRCodeCardActivity$1", "android.view.View", "v", "", "void"), 92);
    }

    @Override
    public void onClick(View v) {
        // 点击流程交给用户行为拦截器执行
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes QRCodeCardActivity$1$AjcClosure1.run reads:
            // listener at 0, view at 1, join point at 2.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new QRCodeCardActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void performOnClick(QRCodeCardActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any Throwable unchecked, so onClick can pass on checked exceptions from the hook
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
