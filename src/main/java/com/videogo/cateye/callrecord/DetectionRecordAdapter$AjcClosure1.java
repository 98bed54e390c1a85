/*
 * An AspectJ around-closure for binding. Its state holds the adapter, the view holder, the boxed
 * position and the join point. run unboxes the position with Conversions.intValue and then calls
 * DetectionRecordAdapter.bindItemView.
 */
package com.videogo.cateye.callrecord;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetectionRecordAdapter$AjcClosure1 extends AroundClosure {
    public DetectionRecordAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectionRecordAdapter.bindItemView((DetectionRecordAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
