/*
 * Runs a device-list row's getView body for the interceptor's around advice. run ignores params
 * and unpacks its state in the order DeviceListAdapter.getView packs it: adapter, boxed position,
 * convertView, parent, join point. The built row is returned as the advice's result.
 */
package com.videogo.personalmanage.personalabout.play;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the body of {@link DeviceListAdapter#getView(int, View, ViewGroup)} for the around advice. */
public class DeviceListItemViewClosure extends AroundClosure {

    public DeviceListItemViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {

        Object[] state = this.state;
        // Conversions.intValue unboxes the position that getView boxed with Conversions.intObject.
        Object ret = DeviceListAdapter._aroundBody0((DeviceListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2],
                (ViewGroup) state[3], (JoinPoint) state[4]);
        return ret;
    }
}
