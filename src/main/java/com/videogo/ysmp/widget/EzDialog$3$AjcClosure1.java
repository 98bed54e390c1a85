/*
 * AspectJ around closure that carries an action-button click to EzDialog$3.handleClick. Its run
 * ignores its argument array and unpacks the state array in the order EzDialog$3.onClick packed
 * it: listener, view, join point.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EzDialog$3$AjcClosure1 extends AroundClosure {
    public EzDialog$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        EzDialog$3.handleClick((EzDialog$3) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
