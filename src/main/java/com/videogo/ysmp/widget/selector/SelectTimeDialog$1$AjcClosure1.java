/*
 * Closure holding the time dialog's click listener, clicked view and join point in its state
 * array; run unpacks them in that order, calls SelectTimeDialog$1.notifySelection and returns
 * null.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectTimeDialog$1$AjcClosure1 extends AroundClosure {
    public SelectTimeDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectTimeDialog$1.notifySelection((SelectTimeDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
