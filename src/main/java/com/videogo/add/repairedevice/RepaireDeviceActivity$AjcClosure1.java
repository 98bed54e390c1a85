/*
 * Closure for RepaireDeviceActivity.onCreate. run casts its state back to the activity, the Bundle
 * and the join point, in the order onCreate packed them, and calls onCreateBody, which does all
 * the setup.
 */
package com.videogo.add.repairedevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepaireDeviceActivity$AjcClosure1 extends AroundClosure {
    public RepaireDeviceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        RepaireDeviceActivity.onCreateBody((RepaireDeviceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
