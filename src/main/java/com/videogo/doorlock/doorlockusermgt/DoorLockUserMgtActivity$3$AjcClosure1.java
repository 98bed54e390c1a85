/*
 * Carries out a list item click once the interceptor proceeds. state holds the listener, adapter
 * view, row view, boxed position, boxed id and join point. Conversions unboxes the position and id
 * back to int and long before onItemClickAdvice is called.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoorLockUserMgtActivity$3$AjcClosure1 extends AroundClosure {
    public DoorLockUserMgtActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockUserMgtActivity$3.onItemClickAdvice((DoorLockUserMgtActivity$3) state[0], (AdapterView) state[1],
                (View) state[2],
                Conversions.intValue(state[3]),
                Conversions.longValue(state[4]),
                (JoinPoint) state[5]);
        return null;
    }
}
