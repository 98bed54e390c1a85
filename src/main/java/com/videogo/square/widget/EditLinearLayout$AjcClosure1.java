/*
 * Around-advice closure for EditLinearLayout clicks: when the interceptor proceeds, it unpacks the
 * layout, clicked view and join point stored at construction and calls
 * EditLinearLayout.clearEditText with them.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditLinearLayout$AjcClosure1 extends AroundClosure {

    public EditLinearLayout$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        EditLinearLayout.clearEditText((EditLinearLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
