/*
 * Lets the device info interceptor run the activity's creation body: run reads the activity, saved
 * state bundle and join point from state slots 0, 1 and 2 and calls runOnCreate.
 */
package com.videogo.devicemedia.deviceclock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationsActivity$AjcClosure1 extends AroundClosure {
    public NotificationsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationsActivity.runOnCreate((NotificationsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
