/*
 * AspectJ around closure for the Wi-Fi marketing entry listener: run restores the listener, View
 * and JoinPoint from state slots 0 to 2, calls onMarketingClicked and returns null.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiDeviceInfoActivity$4$AjcClosure1 extends AroundClosure {
    public WifiDeviceInfoActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiDeviceInfoActivity$4.onMarketingClicked((WifiDeviceInfoActivity$4) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
