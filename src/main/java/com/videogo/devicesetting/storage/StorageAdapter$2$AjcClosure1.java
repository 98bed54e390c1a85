/*
 * Wraps the format click's arguments for the user action interceptor; run unpacks listener, view
 * and join point from state and calls StorageAdapter$2.handleFormatClick.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageAdapter$2$AjcClosure1 extends AroundClosure {
    public StorageAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StorageAdapter$2.handleFormatClick((StorageAdapter$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
