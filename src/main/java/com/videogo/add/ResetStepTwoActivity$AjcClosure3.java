/*
 * AspectJ around-closure whose run takes the activity, clicked view and join point from its state
 * array, calls doOnClick and returns null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetStepTwoActivity$AjcClosure3 extends AroundClosure {
    public ResetStepTwoActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetStepTwoActivity.doOnClick((ResetStepTwoActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
