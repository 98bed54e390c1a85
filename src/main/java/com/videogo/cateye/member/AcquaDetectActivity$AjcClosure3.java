/*
 * Around closure for AcquaDetectActivity.onClick: run reads the activity, the clicked view and the
 * join point from the state array, in that order, and calls onClickImpl.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AcquaDetectActivity$AjcClosure3 extends AroundClosure {
    public AcquaDetectActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AcquaDetectActivity.onClickImpl((AcquaDetectActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
