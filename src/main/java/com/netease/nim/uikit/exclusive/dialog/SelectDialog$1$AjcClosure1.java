/*
 * Closure that the cancel button's listener hands to the click interceptor. Its run method reads
 * the listener, the clicked view and the join point from state, in that order, and calls
 * onClick_aroundBody0.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDialog$1$AjcClosure1 extends AroundClosure {
    public SelectDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SelectDialog$1.onClick_aroundBody0((SelectDialog$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
