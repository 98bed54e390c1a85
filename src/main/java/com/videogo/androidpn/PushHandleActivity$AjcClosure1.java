/*
 * Holds an activity, its saved state bundle and a join point as AspectJ closure state; run passes
 * them, in that order, to PushHandleActivity.handleCreate.
 */
package com.videogo.androidpn;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PushHandleActivity$AjcClosure1 extends AroundClosure {
    public PushHandleActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PushHandleActivity.handleCreate((PushHandleActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
