/*
 * Lets an interceptor run the row binding later: run() unpacks the state array as adapter, view
 * holder, boxed position and join point, unboxes the position with Conversions.intValue, and calls
 * bindItem.
 */
package com.videogo.devicesetting.storage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DiskItemRecyclerViewAdapter$AjcClosure1 extends AroundClosure {
    public DiskItemRecyclerViewAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiskItemRecyclerViewAdapter.bindItem((DiskItemRecyclerViewAdapter) state[0], (DiskItemRecyclerViewAdapter.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
