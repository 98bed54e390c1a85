/*
 * Closure given to the click hook for the back button: run ignores its argument, takes the
 * listener, view and join point from its stored state array and calls invokeBackPressed.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSafeModeDateSetting$1$AjcClosure1 extends AroundClosure {
    public DeviceSafeModeDateSetting$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSafeModeDateSetting$1.invokeBackPressed((DeviceSafeModeDateSetting$1)state[0],
                (View)state[1],
                (JoinPoint)state[2]);

        return null;
    }
}
