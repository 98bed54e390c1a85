/*
 * AspectJ closure for the private cloud unlink listener: run unpacks the stored state as listener,
 * view and join point, calls StorageStateActivity$10.onClickAdvice, and returns null.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageStateActivity$10$OnClickClosure extends AroundClosure {
    public StorageStateActivity$10$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageStateActivity$10.onClickAdvice((StorageStateActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
