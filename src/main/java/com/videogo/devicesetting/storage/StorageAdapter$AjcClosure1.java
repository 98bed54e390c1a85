/*
 * Carries getView's arguments into the list-item interceptor; run unboxes the position with
 * Conversions.intValue and returns the row built by StorageAdapter.createItemView.
 */
package com.videogo.devicesetting.storage;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StorageAdapter$AjcClosure1 extends AroundClosure {
    public StorageAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return StorageAdapter.createItemView((StorageAdapter) this.state[0], Conversions.intValue(this.state[1]), (View) this.state[2], (ViewGroup) this.state[3], (JoinPoint) this.state[4]);
    }
}
