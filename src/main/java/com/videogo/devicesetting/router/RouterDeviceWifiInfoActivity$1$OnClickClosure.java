/*
 * Wraps the state of a back-button click as an AspectJ around closure; when the interceptor runs
 * it, run unpacks listener, view and join point and calls
 * RouterDeviceWifiInfoActivity$1.onClickAdvice.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiInfoActivity$1$OnClickClosure extends AroundClosure {
    public RouterDeviceWifiInfoActivity$1$OnClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // The slot order of state (listener, view, join point) must match the array built in
        // RouterDeviceWifiInfoActivity$1.onClick, or these casts fail.
        RouterDeviceWifiInfoActivity$1 routerDeviceWifiInfoActivity$1 = (RouterDeviceWifiInfoActivity$1) state[0];
        RouterDeviceWifiInfoActivity$1.onClickAdvice(routerDeviceWifiInfoActivity$1, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
