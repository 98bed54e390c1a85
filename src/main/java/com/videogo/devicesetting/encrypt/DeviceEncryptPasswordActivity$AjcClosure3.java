/*
 * Carries the activity's onClick body as an AspectJ around closure, so the user-action interceptor
 * can run onClickBody with {activity, view, join point}.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceEncryptPasswordActivity$AjcClosure3 extends AroundClosure {
    public DeviceEncryptPasswordActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State is unpacked in the order the activity's onClick packed it: activity, clicked view,
        // join point.
        Object[] state = (Object[]) this.state;
        DeviceEncryptPasswordActivity.onClickBody((DeviceEncryptPasswordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // Nothing comes back from the void body, so the closure returns null.
        return null;
    }
}
