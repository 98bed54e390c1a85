/*
 * AspectJ around closure for the activity's own clicks: it holds the activity, the clicked view
 * and the join point by position, and run hands them to onClickBody, which routes the click by
 * view id.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockExpiryDateActivity$AjcClosure3 extends AroundClosure {

    public DoorLockExpiryDateActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockExpiryDateActivity.onClickBody((DoorLockExpiryDateActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
