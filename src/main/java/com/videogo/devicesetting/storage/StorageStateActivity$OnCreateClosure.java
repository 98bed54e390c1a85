/*
 * AspectJ closure that continues StorageStateActivity.onCreate: run unpacks the stored state as
 * activity, bundle and join point, calls onCreateAdvice, and returns null.
 */
package com.videogo.devicesetting.storage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageStateActivity$OnCreateClosure extends AroundClosure {
    public StorageStateActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageStateActivity.onCreateAdvice((StorageStateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
