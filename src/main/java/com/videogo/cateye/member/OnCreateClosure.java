/*
 * Carries creation to DynamicDetailActivity.onCreateAdvice, which does all setup; run ignores its
 * argument and casts state slots 0, 1, 2 to activity, bundle and join point.
 */
package com.videogo.cateye.member;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] salta) {
        Object[] state = this.state;
        DynamicDetailActivity.onCreateAdvice((DynamicDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
