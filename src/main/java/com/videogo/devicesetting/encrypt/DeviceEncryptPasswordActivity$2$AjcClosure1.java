/*
 * Wraps the body of the delete-button listener's onClick as an AspectJ around closure, keeping
 * {listener, view, join point} as state for when the interceptor proceeds.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceEncryptPasswordActivity$2$AjcClosure1 extends AroundClosure {
    public DeviceEncryptPasswordActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Same layout as the array built in the listener's onClick: index 0 is the listener, 1 the
        // view, 2 the join point.
        Object[] state = (Object[]) this.state;
        DeviceEncryptPasswordActivity$2.onClickBody((DeviceEncryptPasswordActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        // The body returns void, so the closure returns null to the advice.
        return null;
    }
}
