/*
 * Closure that the activity's onClick hands to the user-action interceptor; run casts its state
 * back to the activity, the clicked view and the join point, and calls the static hookOnClick
 * body.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransfterActivity$AjcClosure3 extends AroundClosure {
    public DeviceTransfterActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransfterActivity.hookOnClick((DeviceTransfterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
