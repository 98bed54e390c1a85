/*
 * AspectJ around-closure whose run takes the back-click listener, clicked view and join point from
 * its state array, calls doOnBackClick and returns null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetStepTwoActivity$1$AjcClosure1 extends AroundClosure {
    public ResetStepTwoActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetStepTwoActivity$1.doOnBackClick((ResetStepTwoActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
