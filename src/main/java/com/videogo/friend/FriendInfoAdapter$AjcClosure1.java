/*
 * An AspectJ around-closure for onBindViewHolder. It unpacks the adapter, view holder, position
 * and join point from its state and calls FriendInfoAdapter.bindItemView.
 */
package com.videogo.friend;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FriendInfoAdapter$AjcClosure1 extends AroundClosure {
    public FriendInfoAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position is stored boxed in the state array, so Conversions.intValue unboxes it back
        // to the int that bindItemView needs.
        FriendInfoAdapter.bindItemView((FriendInfoAdapter)state[0], (RecyclerView.ViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
