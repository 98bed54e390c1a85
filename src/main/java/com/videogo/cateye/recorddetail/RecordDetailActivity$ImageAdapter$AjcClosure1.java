/*
 * Lets the user action interceptor run the gallery adapter's item view building. run unpacks the
 * adapter, the boxed position, the recycled view, the parent and the join point, unboxes the
 * position with Conversions.intValue, and returns the view built by buildItemView.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordDetailActivity$ImageAdapter$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object itemView = RecordDetailActivity.ImageAdapter.buildItemView((RecordDetailActivity.ImageAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
        return itemView;
    }

    public RecordDetailActivity$ImageAdapter$AjcClosure1(Object[] state) {
        super(state);
    }
}
