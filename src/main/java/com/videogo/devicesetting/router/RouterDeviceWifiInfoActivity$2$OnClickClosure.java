/*
 * Wraps the state of a confirm-button click as an AspectJ around closure; when the interceptor
 * runs it, run unpacks listener, view and join point and calls
 * RouterDeviceWifiInfoActivity$2.onClickAdvice.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiInfoActivity$2$OnClickClosure extends AroundClosure {
    public RouterDeviceWifiInfoActivity$2$OnClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // The slot order of state (listener, view, join point) must match the array built in
        // RouterDeviceWifiInfoActivity$2.onClick, or these casts fail.
        RouterDeviceWifiInfoActivity$2 routerDeviceWifiInfoActivity$2 = (RouterDeviceWifiInfoActivity$2) state[0];
        RouterDeviceWifiInfoActivity$2.onClickAdvice(routerDeviceWifiInfoActivity$2, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
