/*
 * AspectJ around-closure whose state array holds the dialog, the clicked view and the join point,
 * in that order; run passes them to CommonInputDialog.handleClick and ignores its own args.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonInputDialog$AjcClosure1 extends AroundClosure {
    public CommonInputDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        CommonInputDialog.handleClick((CommonInputDialog) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
