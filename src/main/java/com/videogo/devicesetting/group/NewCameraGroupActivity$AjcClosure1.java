/*
 * Closure passed to the device-info interceptor for onCreate; run casts its state back to the
 * activity, the bundle and the join point, and calls handleOnCreate.
 */
package com.videogo.devicesetting.group;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewCameraGroupActivity$AjcClosure1 extends AroundClosure {
    public NewCameraGroupActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewCameraGroupActivity.handleOnCreate((NewCameraGroupActivity)  state[0], (Bundle) state[1],(JoinPoint) state[2]);
        return null;
    }
}
