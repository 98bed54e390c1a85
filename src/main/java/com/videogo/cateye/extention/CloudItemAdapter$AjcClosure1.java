/*
 * Holds a deferred bind call: run takes the adapter, holder, boxed position and join point it was
 * built with, unboxes the position and calls CloudItemAdapter.updateItemViews with them.
 */
package com.videogo.cateye.extention;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudItemAdapter$AjcClosure1 extends AroundClosure {

    public CloudItemAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CloudItemAdapter.updateItemViews((CloudItemAdapter)state[0], (CloudItemAdapter.ViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }

}
