/*
 * Around closure for AcquaDetectActivity.onCreate: run reads the activity, the saved-state bundle
 * and the join point from the state array, in that order, and calls onCreateImpl.
 */
package com.videogo.cateye.member;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AcquaDetectActivity$AjcClosure1 extends AroundClosure {
    public AcquaDetectActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AcquaDetectActivity.onCreateImpl((AcquaDetectActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
