/*
 * Around-closure for the title bar's right-hand button: run takes the listener, clicked view and
 * join point from state and calls openAddGroupPage_aroundBody0; it returns null because that body
 * is void.
 */
package com.videogo.add.configgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceGroupActivity$2$AjcClosure1 extends AroundClosure {
    public ConfigDeviceGroupActivity$2$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ConfigDeviceGroupActivity$2.openAddGroupPage_aroundBody0((ConfigDeviceGroupActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
