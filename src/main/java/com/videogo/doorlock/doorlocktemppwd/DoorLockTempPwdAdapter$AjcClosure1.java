/*
 * Wraps a captured call to DoorLockTempPwdAdapter.populateItemView as an AspectJ around closure,
 * so an interceptor can run the row-building code later through run.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoorLockTempPwdAdapter$AjcClosure1 extends AroundClosure {
    public DoorLockTempPwdAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match what getView packs: adapter, boxed position, convert view,
        // parent, join point.
        return DoorLockTempPwdAdapter.populateItemView((DoorLockTempPwdAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
