/*
 * AspectJ around-closure for a group row click. When run, it passes the captured listener, view
 * and join point to selectGroup, which asks the adapter to move the device into that row's group.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraGroupActivity$DeviceGroupAdapter$1$AjcClosure1 extends AroundClosure {
    public CameraGroupActivity$DeviceGroupAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraGroupActivity$DeviceGroupAdapter$1.selectGroup((CameraGroupActivity$DeviceGroupAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
