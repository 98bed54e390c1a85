/*
 * AspectJ around-closure for FriendAdapter.getView: run unpacks {adapter, boxed position,
 * convertView, parent, join point} and returns the row view that getViewInternal builds.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LeaveMessageDetailActivity$FriendAdapter$AjcClosure1 extends AroundClosure {
    public LeaveMessageDetailActivity$FriendAdapter$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The position was boxed with Conversions.intObject in getView, so Conversions.intValue
        // turns it back into an int before the call.
        return LeaveMessageDetailActivity.FriendAdapter.getViewInternal(((LeaveMessageDetailActivity.FriendAdapter)state[0]), Conversions.intValue(state[1]), ((View)state[2]), ((ViewGroup)state[3]), ((JoinPoint)state[4]));
    }
}
