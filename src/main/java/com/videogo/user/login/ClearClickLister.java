/*
 * Clears the phone number field of the set-phone page when its delete button is clicked. onClick
 * routes the click through YsUserActionInterceptor.hookOnClick as an AspectJ join point plus a
 * closure. The closure's run calls clearPhoneNumber, which empties the field through
 * SetPhoneOneActivity.getPhoneEditText.
 */
package com.videogo.user.login;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ClearClickLister implements View.OnClickListener {
    public final SetPhoneOneActivity activity;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ClearClickLister(SetPhoneOneActivity activity) {
        this.activity = activity;
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("SetPhoneOneActivity.java", ClearClickLister.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.login.SetPhoneOneActivity$3", "android.view.View", "v", "", "void"), 152);
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new ClearClickLister.OnClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only ends the path; the caught throwable
            // propagates unchanged, even if it is checked.
            throw rethrow(thrown);
        }
    }

    public static final void clearPhoneNumber(ClearClickLister listener, View view, JoinPoint joinPoint) {
        // Setting empty text fires the activity's text watcher, whose empty branch hides the
        // delete button and disables the verify button.
        SetPhoneOneActivity.getPhoneEditText(listener.activity).setText("");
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
            // These casts rely on onClick building the state array in the order listener, view,
            // join point. The args parameter is not used.
            ClearClickLister.clearPhoneNumber((ClearClickLister)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
