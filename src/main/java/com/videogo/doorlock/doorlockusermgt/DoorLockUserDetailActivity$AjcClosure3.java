/*
 * AroundClosure for the user-action interceptor's click hook: its state holds the activity, the
 * clicked View and the JoinPoint, and run hands them to DoorLockUserDetailActivity.onClickAdvice
 * and returns null.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserDetailActivity$AjcClosure3 extends AroundClosure
{
    public DoorLockUserDetailActivity$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        DoorLockUserDetailActivity.onClickAdvice((DoorLockUserDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
