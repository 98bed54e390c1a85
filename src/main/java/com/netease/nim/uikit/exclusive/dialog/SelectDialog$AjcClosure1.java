/*
 * Closure that SelectDialog.onClick hands to the click interceptor. Its run method reads the
 * dialog, view and join point from state slots 0 to 2 and calls onClick_aroundBody0, which only
 * dismisses.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDialog$AjcClosure1 extends AroundClosure {
    public SelectDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SelectDialog.onClick_aroundBody0((SelectDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
