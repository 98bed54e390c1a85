/*
 * Handles the fingerprint dialog click that sends the user to account security. onClick packs the
 * listener, view and a join point into MainTabActivity$18$AjcClosure1 and hands it to
 * YsUserActionInterceptor.hookOnClick. onClickMainTab then records an event, starts
 * AccountSecurityActivity, and dismisses the fingerprint dialog.
 */
package com.videogo.main;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.terminalmanage.AccountSecurityActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainTabActivity$18 implements View.OnClickListener
{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MainTabActivity activityReference;

    static {
        initStaticParts();
    }

    public MainTabActivity$18(final MainTabActivity activity) {
        this.activityReference = activity;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$18.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.main.MainTabActivity$18", "android.view.View", "v",
                "", "void"), 1091);
    }
    
    @Override
    public void onClick(final View view) {
        final Object[] array;
        // Anything thrown while building the join point or inside the hook is passed on unchanged
        // through throwRethrow, not wrapped in another exception.
        try {
            array = new Object[] { this, view, Factory.makeJP(MainTabActivity$18.onClickStaticPart, (Object)this, (Object)this, view) };
            YsUserActionInterceptor.aspectOf().hookOnClick(new MainTabActivity$18$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t) {
            throw throwRethrow(t);
        }
    }
    
    // Body of onClick, run by the YsUserActionInterceptor through the closure.
    public static final void onClickMainTab(final MainTabActivity$18 listener, final View view, final JoinPoint point) {
        HikStat.onEvent(16118);
        // The new screen is started from the activity held by this listener, before the dialog is
        // dismissed.
        listener.activityReference.startActivity(new Intent(listener.activityReference, AccountSecurityActivity.class));
        MainTabActivity.dismissFingerprintDialog(listener.activityReference);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwRethrow(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original throwable leaves as it is, checked or not. The return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
