/*
 * AspectJ around closure for the activity's creation: it holds the activity, the saved-state
 * Bundle and the join point by position, and run hands them to onCreateBody, which does the real
 * setup.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockExpiryDateActivity$AjcClosure1 extends AroundClosure {

    public DoorLockExpiryDateActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockExpiryDateActivity.onCreateBody((DoorLockExpiryDateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
