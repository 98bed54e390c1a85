/*
 * AspectJ around closure for the save-button listener: its state array holds the listener, the
 * clicked view and the join point by position, and run passes them to onClickBody and returns
 * null.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockExpiryDateActivity$2$AjcClosure1 extends AroundClosure {

    public DoorLockExpiryDateActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockExpiryDateActivity$2.onClickBody((DoorLockExpiryDateActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
