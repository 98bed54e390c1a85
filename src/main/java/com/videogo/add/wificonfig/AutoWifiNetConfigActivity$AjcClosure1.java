/*
 * Around-closure for onCreate: run unpacks activity, bundle and join point from the state array
 * built in onCreate, whose order must match these casts, and calls onCreateBody.
 */
package com.videogo.add.wificonfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiNetConfigActivity$AjcClosure1 extends AroundClosure {
    public AutoWifiNetConfigActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        AutoWifiNetConfigActivity.onCreateBody((AutoWifiNetConfigActivity)objs[0], (Bundle)objs[1], (JoinPoint)objs[2]);
        return null;
    }
}
