/*
 * AspectJ around-closure for a filter row bind: run turns the boxed position back into an int and
 * passes the adapter, holder, position and join point from state to FilterAdapter.bindItemView.
 */
package com.videogo.playback.ui.history;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterAdapterClosure extends AroundClosure {
    public FilterAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeviceFilterPopupView.FilterAdapter.bindItemView((DeviceFilterPopupView.FilterAdapter) state[0], (DeviceFilterPopupView.FilterItemVH) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
