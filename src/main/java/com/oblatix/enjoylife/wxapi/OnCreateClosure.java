/*
 * Carries the activity, its saved-state Bundle and the join point in state slots 0, 1 and 2, and
 * runs WXPayEntryActivity.onCreateAroundBody with them when the around advice proceeds.
 */
package com.oblatix.enjoylife.wxapi;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state1 = state;
        org.aspectj.lang.JoinPoint joinPoint = (JoinPoint) state1[2];
        WXPayEntryActivity.onCreateAroundBody((WXPayEntryActivity) state1[0], (Bundle) state1[1], joinPoint);
        return null;
    }
}
