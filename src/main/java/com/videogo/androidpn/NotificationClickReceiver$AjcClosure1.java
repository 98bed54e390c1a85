/*
 * Holds one broadcast's receiver, context, intent and join point as AspectJ closure state and,
 * when run, passes them to handleUserClick.
 */
package com.videogo.androidpn;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationClickReceiver$AjcClosure1 extends AroundClosure {
        public NotificationClickReceiver$AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Indices 0 to 3 must follow the array order that onReceive builds.
            NotificationClickReceiver.handleUserClick((NotificationClickReceiver) this.state[0], (Context) this.state[1], (Intent) this.state[2], (JoinPoint) this.state[3]);
            return null;
        }
}
