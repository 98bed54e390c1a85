/*
 * An AspectJ around closure for device row clicks. Its state array holds the view holder, the
 * clicked view and the join point. run ignores its own argument and passes those three to
 * DeviceViewHolder.onClickAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$DeviceViewHolder$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$DeviceViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity.DeviceViewHolder.onClickAdvice((SelectDeviceActivity.DeviceViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
