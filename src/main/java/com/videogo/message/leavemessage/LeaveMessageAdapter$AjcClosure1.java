/*
 * Carries the adapter, boxed position, convertView, parent and join point captured in
 * LeaveMessageAdapter.getView. run unboxes the position with Conversions.intValue and returns the
 * row view that getViewBody builds.
 */
package com.videogo.message.leavemessage;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LeaveMessageAdapter$AjcClosure1 extends AroundClosure {
    public LeaveMessageAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LeaveMessageAdapter.getViewBody((LeaveMessageAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
