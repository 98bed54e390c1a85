/*
 * Holds the service and its join point in the AspectJ closure state, and run passes them to
 * DeviceUpgradeService.handleOnCreate and returns null.
 */
package com.videogo.devicesetting.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceUpgradeService$AjcClosure1 extends AroundClosure {
    public DeviceUpgradeService$AjcClosure1(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        DeviceUpgradeService.handleOnCreate((DeviceUpgradeService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
