/*
 * Closure given to the activity-create hook: run takes the activity, saved bundle and join point
 * from its state array and calls onCreate_aroundBody1, which performs the screen setup.
 */
package com.videogo.devicedetect.safemode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSafeModeDateSetting$AjcClosure1 extends AroundClosure {
    public DeviceSafeModeDateSetting$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSafeModeDateSetting.onCreate_aroundBody1((DeviceSafeModeDateSetting)state[0],
                (Bundle) state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
