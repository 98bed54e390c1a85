/*
 * AspectJ around closure that carries a sub-button click to EzDialog$2.handleClick. Its run
 * ignores its argument array and unpacks the state array in the order EzDialog$2.onClick packed
 * it: listener, view, join point.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EzDialog$2$AjcClosure1 extends AroundClosure {
    public EzDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        EzDialog$2.handleClick((EzDialog$2) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
