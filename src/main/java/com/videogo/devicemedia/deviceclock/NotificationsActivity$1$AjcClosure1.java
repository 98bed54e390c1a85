/*
 * Lets the click interceptor run the back-button action: run reads the listener, view and join
 * point from state slots 0, 1 and 2, calls handleBackClick and returns null.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationsActivity$1$AjcClosure1 extends AroundClosure {
    public NotificationsActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationsActivity$1.handleBackClick((NotificationsActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
