/*
 * Around-closure that casts its three state slots back to listener, view and join point and
 * invokes onPermissionSettingsClick.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$16$AjcClosure1 extends AroundClosure {
    public MessageActivity$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot positions must stay in step with the array built in onClick.
        MessageActivity$16.onPermissionSettingsClick((MessageActivity$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
