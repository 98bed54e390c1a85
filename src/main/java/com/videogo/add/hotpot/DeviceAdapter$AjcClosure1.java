/*
 * Closure that unpacks adapter, holder, boxed position and join point from its state, in the order
 * onBindViewHolder stored them. It then unboxes the position and calls DeviceAdapter.bindItemView.
 */
package com.videogo.add.hotpot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceAdapter$AjcClosure1 extends AroundClosure {
    public DeviceAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceAdapter.bindItemView((DeviceAdapter) state[0], (DeviceAdapter.ItemViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
