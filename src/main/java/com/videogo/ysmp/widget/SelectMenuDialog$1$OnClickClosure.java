/*
 * Holds the cancel button's click arguments for the interceptor's around advice. run takes the
 * listener, view and join point out of state and calls handleClick.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectMenuDialog$1$OnClickClosure extends AroundClosure {
    public SelectMenuDialog$1$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectMenuDialog$1.handleClick((SelectMenuDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
