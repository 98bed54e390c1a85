/*
 * Replays the intercepted onCreate: takes the activity, saved bundle and join point from state in
 * that order, runs the real onCreate through callSuperOnCreate and returns null.
 */
package com.videogo.add.cloudservice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddDeviceCloudTryRnActivity$AjcClosure1 extends AroundClosure {
    public AddDeviceCloudTryRnActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddDeviceCloudTryRnActivity.callSuperOnCreate((AddDeviceCloudTryRnActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
