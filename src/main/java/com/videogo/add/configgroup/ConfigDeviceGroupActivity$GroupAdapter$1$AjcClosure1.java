/*
 * Around-closure for a tap on a group row: run takes the row listener, clicked row view and join
 * point from state and calls selectGroupItem_aroundBody0, which records the tapped group as the
 * selection.
 */
package com.videogo.add.configgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceGroupActivity$GroupAdapter$1$AjcClosure1 extends AroundClosure {
    public ConfigDeviceGroupActivity$GroupAdapter$1$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ConfigDeviceGroupActivity$GroupAdapter$1.selectGroupItem_aroundBody0((ConfigDeviceGroupActivity$GroupAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
