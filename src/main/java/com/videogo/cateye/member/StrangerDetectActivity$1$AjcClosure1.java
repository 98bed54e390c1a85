/*
 * Closure handed to the user-action interceptor for the back button's click. When run, it unpacks
 * the listener, the view and the join point from its state and calls applyOnClick.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StrangerDetectActivity$1$AjcClosure1 extends AroundClosure {
    public StrangerDetectActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StrangerDetectActivity$1.applyOnClick((StrangerDetectActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
