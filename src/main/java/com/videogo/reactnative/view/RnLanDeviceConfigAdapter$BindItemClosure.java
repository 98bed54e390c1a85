/*
 * Wraps the adapter's row binding in an AspectJ around-closure. run reads the adapter, holder,
 * boxed position and join point from the state array, unboxes the position with
 * Conversions.intValue and calls bindItem.
 */
package com.videogo.reactnative.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RnLanDeviceConfigAdapter$BindItemClosure extends AroundClosure {

    public RnLanDeviceConfigAdapter$BindItemClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        RnLanDeviceConfigAdapter.bindItem((RnLanDeviceConfigAdapter) closureState[0], (RnLanDeviceConfigAdapter.ViewHolder) closureState[1], Conversions.intValue(closureState[2]), (JoinPoint) closureState[3]);
        return null;
    }
}
