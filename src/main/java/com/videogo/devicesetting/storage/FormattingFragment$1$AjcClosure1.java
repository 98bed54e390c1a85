/*
 * An AspectJ around-closure that, when the click interceptor proceeds, unpacks the listener, view
 * and join point from its state and runs FormattingFragment$1.handleBackClick.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FormattingFragment$1$AjcClosure1 extends AroundClosure {
    public FormattingFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        FormattingFragment$1.handleBackClick((FormattingFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
