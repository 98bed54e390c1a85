/*
 * AspectJ closure for the shared page listener: run unpacks the stored state as listener, view and
 * join point, calls StorageStateActivity$2.onClickAdvice, and returns null.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageStateActivity$2$OnClickClosure extends AroundClosure {
    public StorageStateActivity$2$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageStateActivity$2.onClickAdvice((StorageStateActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
