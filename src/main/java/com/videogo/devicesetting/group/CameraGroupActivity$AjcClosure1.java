/*
 * AspectJ around-closure for activity creation. When the device-info interceptor's create hook
 * runs it, the closure calls performCreate with the captured activity, saved-state bundle and join
 * point.
 */
package com.videogo.devicesetting.group;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraGroupActivity$AjcClosure1 extends AroundClosure {
    public CameraGroupActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraGroupActivity.performCreate((CameraGroupActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
