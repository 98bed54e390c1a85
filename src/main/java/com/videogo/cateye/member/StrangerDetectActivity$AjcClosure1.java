/*
 * Closure passed to YsDeviceInfoInterceptor.hookOnActivityCreate from onCreate. Running it unpacks
 * the activity, the saved-state bundle and the join point, then calls applyOnCreate, which holds
 * the real setup.
 */
package com.videogo.cateye.member;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StrangerDetectActivity$AjcClosure1 extends AroundClosure {
    public StrangerDetectActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StrangerDetectActivity.applyOnCreate((StrangerDetectActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
