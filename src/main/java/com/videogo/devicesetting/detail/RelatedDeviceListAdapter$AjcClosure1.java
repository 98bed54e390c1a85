/*
 * Carries the adapter, position, recycled view, parent and join point in the AspectJ closure
 * state; run unboxes the position with Conversions.intValue and returns the view that
 * RelatedDeviceListAdapter.getViewImpl builds.
 */
package com.videogo.devicesetting.detail;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RelatedDeviceListAdapter$AjcClosure1 extends AroundClosure {
    public RelatedDeviceListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RelatedDeviceListAdapter.getViewImpl((RelatedDeviceListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
