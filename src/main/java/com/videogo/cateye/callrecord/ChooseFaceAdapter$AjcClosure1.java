/*
 * Around-closure for row binding. Its state holds the adapter, the holder, the boxed position and
 * the join point, and run unboxes the position with Conversions.intValue before calling
 * bindHolder.
 */
package com.videogo.cateye.callrecord;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChooseFaceAdapter$AjcClosure1 extends AroundClosure {
    public ChooseFaceAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseFaceAdapter.bindHolder((ChooseFaceAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
