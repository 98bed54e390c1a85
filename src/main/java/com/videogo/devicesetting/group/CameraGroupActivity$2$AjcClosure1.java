/*
 * AspectJ around-closure for the add-group button. When run, it unpacks the listener, view and
 * join point from its state and calls openAddGroup, returning null.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraGroupActivity$2$AjcClosure1 extends AroundClosure {
    public CameraGroupActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraGroupActivity$2.openAddGroup((CameraGroupActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
