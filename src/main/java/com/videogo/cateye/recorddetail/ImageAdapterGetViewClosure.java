/*
 * Closure passed to the list-item interceptor. Running it unpacks the adapter, boxed position,
 * convert view, parent and join point stored by ImageAdapter.getView, and returns the row built by
 * getViewImpl.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageAdapterGetViewClosure extends AroundClosure {
    public ImageAdapterGetViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BellCallDetailActivity.ImageAdapter adapter = (BellCallDetailActivity.ImageAdapter) state[0];
        // The position was boxed with Conversions.intObject; intValue unboxes it.
        int position = Conversions.intValue(state[1]);
        View convertView = (View) state[2];
        ViewGroup parent = (ViewGroup) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return BellCallDetailActivity.ImageAdapter.getViewImpl(adapter, position, convertView, parent, joinPoint);
    }
}
