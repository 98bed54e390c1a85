/*
 * Around-closure for the adapter's getView, used by the list-item aspect. Unlike the click
 * closures it returns a value: run unboxes the position with Conversions.intValue and returns the
 * row View that bindView_aroundBody0 builds.
 */
package com.videogo.add.configgroup;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigDeviceGroupActivity$GroupAdapter$AjcClosure1 extends AroundClosure {
    public ConfigDeviceGroupActivity$GroupAdapter$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        return ConfigDeviceGroupActivity.GroupAdapter.bindView_aroundBody0((ConfigDeviceGroupActivity.GroupAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
