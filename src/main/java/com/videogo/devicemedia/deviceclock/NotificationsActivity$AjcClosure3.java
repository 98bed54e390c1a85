/*
 * Lets the click interceptor run the activity's click body: run reads the activity, clicked view
 * and join point from state slots 0, 1 and 2 and calls runOnClick.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationsActivity$AjcClosure3 extends AroundClosure {
    public NotificationsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationsActivity.runOnClick((NotificationsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
