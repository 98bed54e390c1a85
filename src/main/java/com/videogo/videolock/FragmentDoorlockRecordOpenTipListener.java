/*
 * Click handler for the banner shown when the service status is unknown (status -2). onClick does
 * not act directly: it builds a join point and a closure holding this listener and the view, and
 * hands them to the user-action interceptor. When the closure's run is invoked it calls
 * handleClick, which logs a stat event and opens the face service page.
 */
package com.videogo.videolock;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FragmentDoorlockRecordOpenTipListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final FragmentDoorlockRecord fragment;

    static {
        initStaticPart();
    }

    public FragmentDoorlockRecordOpenTipListener(FragmentDoorlockRecord fragmentDoorlockRecord) {
        this.fragment = fragmentDoorlockRecord;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("FragmentDoorlockRecord.java", FragmentDoorlockRecordOpenTipListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videolock.FragmentDoorlockRecord$10", "android.view.View", "view", "", "void"), 353);
    }

    // 点击交给用户行为拦截器处理
    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new FragmentDoorlockRecordOpenTipAjcClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick declares no checked exceptions, so the generic rethrow lets any Throwable
            // escape unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores the view and join point; only the stored fragment is used.
     */
    public static final void handleClick(FragmentDoorlockRecordOpenTipListener listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(15082);
        listener.fragment.openFaceServicePage();
    }

    // 不经包装直接重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
