/*
 * Handles the back button in the title bar of the set-phone page. Each click becomes an AspectJ
 * join point and a closure, which are passed to YsUserActionInterceptor.hookOnClick. Only the
 * closure's run reaches onBackClick, which calls the activity's onBackPressed. The static part,
 * built once when the class loads, describes the click for every join point.
 */
package com.videogo.user.login;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener {
    public final SetPhoneOneActivity activity;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public BackClickListener(SetPhoneOneActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs from the static initializer, so onClickStaticPart is set before any onClick builds a
     * join point from it.
     */
    public static void createJoinPoints() {
        Factory factory = new Factory("SetPhoneOneActivity.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.login.SetPhoneOneActivity$2", "android.view.View", "v", "", "void"), 144);
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // The array order this, view, joinPoint must match the casts in OnClickClosure.run.
            // The back action happens only if the interceptor runs the closure.
            YsUserActionInterceptor.aspectOf().hookOnClick((new BackClickListener.OnClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onBackClick(BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        createJoinPoints();
    }

    public static final class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            BackClickListener.onBackClick((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
