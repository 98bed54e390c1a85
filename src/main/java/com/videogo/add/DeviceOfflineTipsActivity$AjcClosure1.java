/*
 * Wraps DeviceOfflineTipsActivity.onCreate as an AspectJ around closure. When the interceptor
 * proceeds, run passes the stored activity, bundle and join point to onCreateAdvice.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceOfflineTipsActivity$AjcClosure1 extends AroundClosure {
    public DeviceOfflineTipsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The indices follow the array built in DeviceOfflineTipsActivity.onCreate: 0 is the
        // activity, 1 the saved state and 2 the join point.
        Object[] state = this.state;
        DeviceOfflineTipsActivity.onCreateAdvice((DeviceOfflineTipsActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
