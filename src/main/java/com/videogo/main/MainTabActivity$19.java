/*
 * Handles the fingerprint dialog click that only closes it. onClick packs the listener, view and a
 * join point into MainTabActivity$19$AjcClosure1 for YsUserActionInterceptor.hookOnClick.
 * onClickMainTab records an event and dismisses the dialog without opening any screen.
 */
package com.videogo.main;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainTabActivity$19 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MainTabActivity activityReference;

    static {
        initStaticParts();
    }

    public MainTabActivity$19(final MainTabActivity activity) {
        this.activityReference = activity;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$19.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.main.MainTabActivity$19", "android.view.View", "v",
                "", "void"), 1100);
    }
    
    @Override
    public void onClick(final View view) {
        final Object[] array;
        // Any throwable from building the join point or from the hook is rethrown unchanged
        // through throwRethrow.
        try {
            array = new Object[] { this, view, Factory.makeJP(MainTabActivity$19.onClickStaticPart, (Object)this, (Object)this, view) };
            YsUserActionInterceptor.aspectOf().hookOnClick(new MainTabActivity$19$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t) {
            throw throwRethrow(t);
        }
    }
    
    // Body of onClick, run by the YsUserActionInterceptor through the closure.
    public static final void onClickMainTab(final MainTabActivity$19 listener, final View view, final JoinPoint point) {
        HikStat.onEvent(16117);
        MainTabActivity.dismissFingerprintDialog(listener.activityReference);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwRethrow(final Throwable thrown) throws T {
        // Because T is inferred as RuntimeException and the cast is erased, checked throwables
        // pass through without being declared or wrapped.
        throw (T) thrown;
    }
}
