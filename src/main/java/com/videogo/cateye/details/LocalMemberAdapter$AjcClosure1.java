/*
 * Closure that takes the adapter, view holder, boxed position and join point from its
 * constructor's state array, unboxes the position with Conversions.intValue, and calls
 * LocalMemberAdapter.bindHolder.
 */
package com.videogo.cateye.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocalMemberAdapter$AjcClosure1 extends AroundClosure {
    public LocalMemberAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LocalMemberAdapter.bindHolder((LocalMemberAdapter) state[0], (LocalMemberAdapter.MyViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
