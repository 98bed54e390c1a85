/*
 * Holds the activity, its saved state bundle and the join point; when the interceptor proceeds,
 * run unpacks them in that order and calls BridgeActivity.runOnCreate.
 */
package com.videogo.ysmp.util.bridge;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BridgeActivity$AjcClosure1 extends AroundClosure {
    public BridgeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BridgeActivity.runOnCreate((BridgeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
