/*
 * Carries the sub-button listener, the clicked view and the join point in its state array, and
 * run() hands them to EZGroupHintDialog$2.performClick and returns null.
 */
package com.videogo.friend.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZGroupHintDialog$2$AjcClosure1 extends AroundClosure {
    public EZGroupHintDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EZGroupHintDialog$2.performClick((EZGroupHintDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
