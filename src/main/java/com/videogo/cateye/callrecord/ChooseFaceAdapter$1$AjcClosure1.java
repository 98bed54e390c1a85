/*
 * Around-closure that holds the click listener, the clicked view and the join point, and when run
 * passes them to the listener's static handleClick and returns null.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseFaceAdapter$1$AjcClosure1 extends AroundClosure {
    public ChooseFaceAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseFaceAdapter$1.handleClick((ChooseFaceAdapter$1) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
