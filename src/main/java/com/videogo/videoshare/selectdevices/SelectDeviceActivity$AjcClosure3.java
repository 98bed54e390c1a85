/*
 * An AspectJ around closure for the activity's own click handler. Its state array holds the
 * activity, the clicked view and the join point. run ignores its own argument and passes those
 * three to SelectDeviceActivity.onClickAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$AjcClosure3 extends AroundClosure {
    public SelectDeviceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity.onClickAdvice((SelectDeviceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
