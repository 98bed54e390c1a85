/*
 * Holds the listener, clicked view and join point in the AspectJ closure state; when the
 * interceptor proceeds, run unpacks them by index and calls
 * RelatedDeviceListAdapter$2.handleClick, returning null.
 */
package com.videogo.devicesetting.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelatedDeviceListAdapter$2$AjcClosure1 extends AroundClosure {
    public RelatedDeviceListAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RelatedDeviceListAdapter$2.handleClick((RelatedDeviceListAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
