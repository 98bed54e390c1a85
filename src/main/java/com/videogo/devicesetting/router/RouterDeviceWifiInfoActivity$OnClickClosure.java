/*
 * Holds the activity's click state as an AspectJ around closure; run unpacks activity, view and
 * join point in that order and calls RouterDeviceWifiInfoActivity.onClickAdvice, which does the
 * real click work.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiInfoActivity$OnClickClosure extends AroundClosure {
    public RouterDeviceWifiInfoActivity$OnClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Slot order must match the array built in RouterDeviceWifiInfoActivity.onClick.
        RouterDeviceWifiInfoActivity routerDeviceWifiInfoActivity = (RouterDeviceWifiInfoActivity) state[0];
        RouterDeviceWifiInfoActivity.onClickAdvice(routerDeviceWifiInfoActivity, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
