/*
 * Implements an AspectJ around-closure for onCreate: when the device-info interceptor proceeds, it
 * reads the activity, saved bundle and join point from its state and runs handleOnCreate, which
 * does the actual setup.
 */
package com.videogo.add.seachDevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeriesNumSearchActivity$AjcClosure3 extends AroundClosure {
    public SeriesNumSearchActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SeriesNumSearchActivity.handleOnCreate((SeriesNumSearchActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
