/*
 * Closure for LandevicePrepareActivity.onCreate. run casts its state back to the activity, the
 * saved Bundle and the join point, in the order onCreate packed them, and calls onCreateBody.
 */
package com.videogo.add.personal.landevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LandevicePrepareActivity$AjcClosure1 extends AroundClosure {

    public LandevicePrepareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LandevicePrepareActivity.onCreateBody((LandevicePrepareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
