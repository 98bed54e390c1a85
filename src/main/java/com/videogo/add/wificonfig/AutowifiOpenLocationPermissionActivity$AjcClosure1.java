/*
 * Closure that YsDeviceInfoInterceptor runs to carry out the permission activity's onCreate body.
 */
package com.videogo.add.wificonfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutowifiOpenLocationPermissionActivity$AjcClosure1 extends AroundClosure {
    public AutowifiOpenLocationPermissionActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the activity, bundle and join point from state in the order onCreate stored them.
        AutowifiOpenLocationPermissionActivity.performOnCreate((AutowifiOpenLocationPermissionActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
