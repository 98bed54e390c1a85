/*
 * Closure for the activity's own onClick: run takes the activity, the clicked view and the join
 * point from state, in that order, and passes them to performAddClick.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 视图事件被hook
public class DeviceClockListsActivity$AjcClosure3 extends AroundClosure {
    public DeviceClockListsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceClockListsActivity.performAddClick((DeviceClockListsActivity)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
