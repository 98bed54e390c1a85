/*
 * Closure that YsDeviceInfoInterceptor runs to carry out the service activity's onCreate body.
 */
package com.videogo.add.wificonfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutowifiOpenLocationServiceActivity$AjcClosure1 extends AroundClosure {
    public AutowifiOpenLocationServiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts state entries back to activity, bundle and join point, matching the order onCreate
        // stored.
        AutowifiOpenLocationServiceActivity.performOnCreate((AutowifiOpenLocationServiceActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
