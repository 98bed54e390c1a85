/*
 * Handles clicks on the title bar's search button. onClick passes the click to the user-action
 * interceptor as an around-closure over openSearch. openSearch records a search stat event and
 * starts the search screen from the host activity, and it runs only if the interceptor runs the
 * closure.
 */
package com.videogo.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareActivity$SearchClickListener implements View.OnClickListener {
    public final SquareActivity activity;
    /**
     * Static join point descriptor for onClick, created once when the class initializes and
     * combined with this listener and the view on each click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public static void createJoinPoints() {
        Factory factory = new Factory("SquareActivity.java", SquareActivity$SearchClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareActivity$3", "android.view.View", "v", "", "void"), 141);
    }

    static {
        createJoinPoints();
    }

    public SquareActivity$SearchClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new SquareActivity$SearchClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openSearch(SquareActivity$SearchClickListener listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.ACTION_SQUARE_search);
        Activity activity = listener.activity;
        activity.startActivity(new Intent(activity, SquareSearchActivity.class));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable is rethrown unchanged; the declared
        // RuntimeException return exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
