/*
 * Wraps the back-button click so an around advice can resume it: run unpacks the listener, view
 * and join point stored in state and calls DeviceClockListsActivity$1.performBackClick.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 视图事件被hook
public class DeviceClockListsActivity$1$AjcClosure1 extends AroundClosure {
    public DeviceClockListsActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceClockListsActivity$1.performBackClick((DeviceClockListsActivity$1)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
