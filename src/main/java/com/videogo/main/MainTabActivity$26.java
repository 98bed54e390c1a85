/*
 * Closes the frequent-alarms dialog when its view is clicked and remembers when that happened.
 * onClick packs the listener, view and a join point into MainTabActivity$26$AjcClosure1 for
 * YsUserActionInterceptor.hookOnClick. onClickMainTab then dismisses the dialog and stores the
 * time.
 */
package com.videogo.main;

import android.view.View;

import com.videogo.util.GlobalVariable;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainTabActivity$26 implements View.OnClickListener
{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MainTabActivity activityReference;

    static {
        initStaticParts();
    }

    public MainTabActivity$26(final MainTabActivity activity) {
        this.activityReference = activity;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$26.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.main.MainTabActivity$26", "android.view.View",
                "view", "", "void"), 1706);
    }
    
    @Override
    public void onClick(final View view) {
        final Object[] array;
        try {
            // Any throwable from building the join point or from the hook is rethrown unchanged
            // through throwRethrow.
            array = new Object[] { this, view, Factory.makeJP(MainTabActivity$26.onClickStaticPart, (Object)this, (Object)this, view) };
            YsUserActionInterceptor.aspectOf().hookOnClick(new MainTabActivity$26$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t) {
            throw throwRethrow(t);
        }
    }
    
    // Body of onClick, run by the YsUserActionInterceptor through the closure.
    public static final void onClickMainTab(final MainTabActivity$26 listener, final View view, final JoinPoint point) {
        MainTabActivity.dismissAlarmsFrequentDialog(listener.activityReference);
        // Records the close time in milliseconds since the epoch, after the dialog has been
        // dismissed.
        GlobalVariable.ALARM_FREQUENT_DIALOG_CLOSE.set(System.currentTimeMillis());
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwRethrow(final Throwable thrown) throws T {
        // With T inferred as RuntimeException and the cast erased, the original throwable is
        // thrown as is, even when it is checked.
        throw (T) thrown;
    }
}
