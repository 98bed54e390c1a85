/*
 * Closure the interceptor runs to do the adapter's real bind work: run() unpacks adapter, holder,
 * boxed position and join point from its state, in the order onBindViewHolder packed them, and
 * calls bindItemView_aroundBody0.
 */
package com.videogo.cateye.callrecord;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BellCallRecordAdapter$AjcClosure1 extends AroundClosure {

    public BellCallRecordAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BellCallRecordAdapter.bindItemView_aroundBody0(
                (BellCallRecordAdapter) state[0],
                (RecyclerView.ViewHolder) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
