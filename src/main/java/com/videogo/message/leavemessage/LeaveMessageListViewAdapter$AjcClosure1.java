/*
 * Builds a row for the interceptor: run unpacks the adapter, boxed position, convertView, parent
 * and join point from the state array assembled in getView, in that index order, and returns the
 * View from LeaveMessageListViewAdapter.createItemView.
 */
package com.videogo.message.leavemessage;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LeaveMessageListViewAdapter$AjcClosure1 extends AroundClosure {
    public LeaveMessageListViewAdapter$AjcClosure1 (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = (Object[]) this.state;
        return LeaveMessageListViewAdapter.createItemView((LeaveMessageListViewAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
