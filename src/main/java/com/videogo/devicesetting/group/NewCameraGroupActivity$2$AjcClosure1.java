/*
 * Closure handed to the user-action interceptor for the back-button click; run takes the listener,
 * view and join point from its state and calls handleOnClick.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewCameraGroupActivity$2$AjcClosure1 extends AroundClosure {
    public NewCameraGroupActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewCameraGroupActivity$2.handleOnClick((NewCameraGroupActivity$2)  state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
