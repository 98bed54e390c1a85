/*
 * Packages the clear-button click body as an AspectJ around-closure, so the click interceptor
 * decides when that body runs.
 */
package com.videogo.add.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiNameActivity$4$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        // The slots must match the array built in onClick: listener first, then the clicked view,
        // then the join point.
        Object[] state = (Object[]) this.state;
        RouterDeviceWifiNameActivity$4.handleClick((RouterDeviceWifiNameActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public RouterDeviceWifiNameActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }
}
