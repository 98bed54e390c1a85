/*
 * Closure passed to YsUserActionInterceptor.hookOnClick from the activity's onClick. Running it
 * unpacks the activity, the clicked view and the join point, then calls applyOnClick, which
 * handles the name-row and retry clicks.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StrangerDetectActivity$AjcClosure3 extends AroundClosure {
    public StrangerDetectActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StrangerDetectActivity.applyOnClick((StrangerDetectActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
