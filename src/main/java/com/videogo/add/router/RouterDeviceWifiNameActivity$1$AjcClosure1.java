/*
 * Packages the back-button click body as an AspectJ around-closure, so the click interceptor
 * decides when that body runs.
 */
package com.videogo.add.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiNameActivity$1$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        // The slots must match the array built in onClick: listener first, then the clicked view,
        // then the join point.
        Object[] state = (Object[]) this.state;
        RouterDeviceWifiNameActivity$1.handleClick((RouterDeviceWifiNameActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public RouterDeviceWifiNameActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }
}
