/*
 * AspectJ around-closure that lets the click advice run the back button's own body: run takes the
 * listener, clicked view and join point from state and passes them to handleBackClick_aroundBody0.
 */
package com.videogo.add.configgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceGroupActivity$1$AjcClosure1 extends AroundClosure {
    public ConfigDeviceGroupActivity$1$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ConfigDeviceGroupActivity$1.handleBackClick_aroundBody0((ConfigDeviceGroupActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
