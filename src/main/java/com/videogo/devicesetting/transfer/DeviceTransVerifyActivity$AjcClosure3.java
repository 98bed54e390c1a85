/*
 * Closure that the user-action interceptor runs for the activity's own clicks: run takes the
 * activity, the clicked view and the join point from its state and calls onClickBody.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransVerifyActivity$AjcClosure3 extends AroundClosure {
    public DeviceTransVerifyActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransVerifyActivity.onClickBody((DeviceTransVerifyActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
