/*
 * AspectJ around closure whose run unpacks the saved state and calls
 * WifiListAdapter$1.handleClick, so the row click runs from inside the interceptor.
 */
package com.videogo.devicesetting.wificonfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiListAdapter$1$AjcClosure1 extends AroundClosure {

    public WifiListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in WifiListAdapter$1.onClick: listener,
        // clicked view, join point.
        WifiListAdapter$1.handleClick((WifiListAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
