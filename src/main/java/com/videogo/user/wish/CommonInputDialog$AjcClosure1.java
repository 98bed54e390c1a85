/*
 * Carries a dialog click as an AspectJ around-closure, so an aspect can later run the real click
 * handler.
 */
package com.videogo.user.wish;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonInputDialog$AjcClosure1 extends AroundClosure {

    public CommonInputDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks state in the same order onClick packed it.
        CommonInputDialog.handleClick((CommonInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
