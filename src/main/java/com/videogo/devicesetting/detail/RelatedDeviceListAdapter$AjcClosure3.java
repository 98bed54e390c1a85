/*
 * Carries the adapter, clicked view and join point in the AspectJ closure state; run passes them
 * to RelatedDeviceListAdapter.handleItemClick and returns null, since that handler returns
 * nothing.
 */
package com.videogo.devicesetting.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelatedDeviceListAdapter$AjcClosure3 extends AroundClosure {
    public RelatedDeviceListAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RelatedDeviceListAdapter.handleItemClick((RelatedDeviceListAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
