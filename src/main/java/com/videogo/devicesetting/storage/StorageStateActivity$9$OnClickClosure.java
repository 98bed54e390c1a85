/*
 * AspectJ closure for the parent unlink listener: run unpacks the stored state as listener, view
 * and join point, calls StorageStateActivity$9.onClickAdvice, and returns null.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageStateActivity$9$OnClickClosure extends AroundClosure {
    public StorageStateActivity$9$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageStateActivity$9.onClickAdvice((StorageStateActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
