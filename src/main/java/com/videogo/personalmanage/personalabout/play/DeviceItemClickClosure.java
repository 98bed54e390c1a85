/*
 * Wraps a device-row click so the interceptor's around advice can run it. run ignores its params
 * and passes the stored listener, clicked view and join point to
 * DeviceItemClickListener._aroundBody2.
 */
package com.videogo.personalmanage.personalabout.play;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of {@link DeviceItemClickListener#onClick(View)} for the around advice. */
public class DeviceItemClickClosure extends AroundClosure {

    public DeviceItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {

        Object[] state = this.state;
        DeviceItemClickListener._aroundBody2((DeviceItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
