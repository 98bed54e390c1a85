/*
 * An around-closure for the activity's onCreate: when the interceptor proceeds, it reads the
 * activity, saved bundle and join point from its state array, in that order, and runs
 * onCreateBody.
 */
package com.videogo.add.personal;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiConfigPrepareActivity$AjcClosure1 extends AroundClosure {
    public WifiConfigPrepareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiConfigPrepareActivity.onCreateBody((WifiConfigPrepareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
