/*
 * AroundClosure for the back-button listener: its state holds the listener, the clicked View and
 * the JoinPoint, and run hands them to DoorLockUserDetailActivity$1.onClickAdvice and returns
 * null.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserDetailActivity$1$AjcClosure1 extends AroundClosure
{
    public DoorLockUserDetailActivity$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        DoorLockUserDetailActivity$1.onClickAdvice((DoorLockUserDetailActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
