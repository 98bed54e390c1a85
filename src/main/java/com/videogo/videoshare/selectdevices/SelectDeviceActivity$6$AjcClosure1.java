/*
 * An AspectJ around closure for the search exit button. Its state array holds the listener, the
 * clicked view and the join point. run ignores its own argument and passes those three to
 * SelectDeviceActivity$6.onClickAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$6$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity$6.onClickAdvice((SelectDeviceActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
