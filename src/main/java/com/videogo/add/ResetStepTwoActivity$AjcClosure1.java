/*
 * AspectJ around-closure whose run takes the activity, saved-state bundle and join point from its
 * state array, calls doOnCreate and returns null.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetStepTwoActivity$AjcClosure1 extends AroundClosure {
    public ResetStepTwoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetStepTwoActivity.doOnCreate((ResetStepTwoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
