/*
 * Around-closure for the activity's onCreate: hookOnActivityCreate on the device-info aspect
 * receives it, and run takes activity, saved state and join point from state to execute
 * onCreate_aroundBody0.
 */
package com.videogo.add.configgroup;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceGroupActivity$AjcClosure1 extends AroundClosure {
    public ConfigDeviceGroupActivity$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ConfigDeviceGroupActivity.onCreate_aroundBody0((ConfigDeviceGroupActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
