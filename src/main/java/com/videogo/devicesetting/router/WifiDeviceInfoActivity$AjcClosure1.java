/*
 * AspectJ around closure for the activity's onCreate: run casts state slots 0 to 2 to the
 * activity, the saved Bundle and the JoinPoint, calls performOnCreate and returns null.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiDeviceInfoActivity$AjcClosure1 extends AroundClosure {
    public WifiDeviceInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiDeviceInfoActivity.performOnCreate((WifiDeviceInfoActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
