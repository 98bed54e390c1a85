/*
 * Hides the second-floor panel when its view is clicked. onClick packs the listener, view and a
 * join point into MainTabActivity$3$AjcClosure1 for YsUserActionInterceptor.hookOnClick, and
 * onClickMainTab calls MainTabActivity.hideSecondFloor.
 */
package com.videogo.main;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainTabActivity$3 implements View.OnClickListener
{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MainTabActivity activityReference;

    static {
        initStaticParts();
    }

    public MainTabActivity$3(final MainTabActivity activity) {
        this.activityReference = activity;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.main.MainTabActivity$3", "android.view.View", "v",
                "", "void"), 501);
    }
    
    @Override
    public void onClick(final View view) {
        final Object[] array;
        try {
            // Any throwable from building the join point or from the hook is rethrown unchanged
            // through throwRethrow.
            array = new Object[] { this, view, Factory.makeJP(MainTabActivity$3.onClickStaticPart, (Object)this, (Object)this, view) };
            YsUserActionInterceptor.aspectOf().hookOnClick(new MainTabActivity$3$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t) {
            throw throwRethrow(t);
        }
    }
    
    // Body of onClick, run by the YsUserActionInterceptor through the closure.
    public static final void onClickMainTab(final MainTabActivity$3 listener, final View view, final JoinPoint point) {
        final MainTabActivity activityReference = listener.activityReference;
        // Starts from the current second-floor height and passes 200 and true. By contrast,
        // MainTabActivity$5.hideSecondFloor starts from the maximum offset and passes 100 and
        // false.
        MainTabActivity.hideSecondFloor(activityReference, MainTabActivity.getSecondFloorHeight(activityReference), 200, true);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwRethrow(final Throwable thrown) throws T {
        // With T inferred as RuntimeException and the cast erased, the original throwable is
        // thrown as is, even when it is checked.
        throw (T) thrown;
    }
}
