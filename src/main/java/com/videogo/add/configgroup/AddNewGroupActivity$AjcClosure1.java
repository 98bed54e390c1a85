/*
 * Closure handed to the device info interceptor so it can run the activity's creation body,
 * reading activity, bundle and join point from saved state in that order.
 */
package com.videogo.add.configgroup;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddNewGroupActivity$AjcClosure1 extends AroundClosure {
    public AddNewGroupActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddNewGroupActivity.onCreateBody((AddNewGroupActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
