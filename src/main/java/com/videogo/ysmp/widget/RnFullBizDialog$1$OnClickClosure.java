/*
 * Holds the close button's click arguments for the user action interceptor's around advice. run
 * takes the listener, view and join point out of state and calls handleClick, then returns null.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RnFullBizDialog$1$OnClickClosure extends AroundClosure {
    public RnFullBizDialog$1$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RnFullBizDialog$1.handleClick((RnFullBizDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
