/*
 * An AspectJ around closure for the complete button. Its state array holds the listener, the
 * clicked view and the join point. run ignores its own argument and passes those three to
 * SelectDeviceActivity$3.onClickAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$3$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity$3.onClickAdvice((SelectDeviceActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
