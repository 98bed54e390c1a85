/*
 * Closure given to the click hook for the weekday rows and checkboxes: run takes the activity,
 * clicked view and join point from its state array and calls onClick_aroundBody2.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSafeModeDateSetting$AjcClosure3 extends AroundClosure {
    public DeviceSafeModeDateSetting$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSafeModeDateSetting.onClick_aroundBody2((DeviceSafeModeDateSetting)state[0],
                (View) state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
