/*
 * Around-advice closure for the add-label click: when the interceptor proceeds, it passes the
 * stored listener, view and join point to LabelLinearLayout$1.openAddLabel.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LabelLinearLayout$1$AjcClosure1 extends AroundClosure {

    public LabelLinearLayout$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        LabelLinearLayout$1.openAddLabel((LabelLinearLayout$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
