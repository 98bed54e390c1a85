/*
 * Around-advice closure that, when run, unpacks its state array in order (adapter, view holder,
 * boxed position, join point) and calls FriendAdapter.onBindViewHolderImpl with them, always
 * returning null.
 */
package com.videogo.friend;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectFriendActivity$FriendAdapter$AjcClosure1 extends AroundClosure {

    public SelectFriendActivity$FriendAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Conversions.intValue unboxes the position, which the state array can only hold as an
        // Object.
        SelectFriendActivity.FriendAdapter.onBindViewHolderImpl((SelectFriendActivity.FriendAdapter) closureState[0], (RecyclerView.ViewHolder) closureState[1], Conversions.intValue(closureState[2]), (JoinPoint) closureState[3]);
        return null;
    }
}
