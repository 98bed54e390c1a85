/*
 * Carries the activity, the saved-state bundle and the join point as a three-element state array.
 * When the interceptor proceeds, it unpacks them in that order into EZReactBizActivity.applyOnCreate
 * and returns null.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZReactBizActivity$AjcClosure1 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EZReactBizActivity.applyOnCreate((EZReactBizActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

    public EZReactBizActivity$AjcClosure1(Object[] args) {
        super(args);
    }
}
