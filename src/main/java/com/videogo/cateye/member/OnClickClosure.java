/*
 * Carries a click on the activity's own listeners to DynamicDetailActivity.onClickAdvice; run
 * ignores its argument and casts state slots 0, 1, 2 to activity, view and join point.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] salta) {
        Object[] state = this.state;
        DynamicDetailActivity.onClickAdvice((DynamicDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
