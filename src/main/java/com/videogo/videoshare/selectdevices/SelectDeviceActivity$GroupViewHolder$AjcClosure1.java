/*
 * An AspectJ around closure for group header clicks. Its state array holds the view holder, the
 * clicked view and the join point. run ignores its own argument and passes those three to
 * GroupViewHolder.onCheckboxClickAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$GroupViewHolder$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$GroupViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity.GroupViewHolder.onCheckboxClickAdvice((SelectDeviceActivity.GroupViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
