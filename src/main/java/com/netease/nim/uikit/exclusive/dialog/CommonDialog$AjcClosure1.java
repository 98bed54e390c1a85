/*
 * AspectJ around-closure whose state array holds the dialog, the clicked view and the join point.
 * When run, it performs the dialog's real click handling through onClick_aroundBody0 and returns
 * null.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonDialog$AjcClosure1 extends AroundClosure {
    public CommonDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonDialog.onClick_aroundBody0((CommonDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
