/*
 * Lets the device-info interceptor resume activity creation: run ignores its arguments and calls
 * proceedOnCreate with the activity, saved state and join point held in state, in that order.
 */
package com.videogo.devicesetting.offline;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class W5cOfflineActivity$OnCreateClosure extends AroundClosure {
    public W5cOfflineActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        W5cOfflineActivity.proceedOnCreate((W5cOfflineActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
