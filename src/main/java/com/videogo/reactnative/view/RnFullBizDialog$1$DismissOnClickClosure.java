/*
 * Wraps the dialog's dismiss step in an AspectJ around-closure. run reads the listener, the
 * clicked view and the join point from the state array, in that order, and passes them to
 * dismissOnClick.
 */
package com.videogo.reactnative.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RnFullBizDialog$1$DismissOnClickClosure extends AroundClosure {

    public RnFullBizDialog$1$DismissOnClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        RnFullBizDialog$1.dismissOnClick((RnFullBizDialog$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
