/*
 * Closure handed to the device info interceptor for ShareNameActivity.onCreate; running it unpacks
 * the activity, saved state and join point, runs the real creation steps and returns null.
 */
package com.videogo.videoshare.othershare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareNameActivity$AjcClosure1 extends AroundClosure {
    public ShareNameActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ShareNameActivity.performOnCreate((ShareNameActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
