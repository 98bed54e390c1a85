/*
 * Holds onBindViewHolder's arguments for the interceptor; run unboxes the saved position with
 * Conversions.intValue and calls bindViewHolderContent with the adapter, holder, position and join
 * point, returning null.
 */
package com.videogo.square.channel;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListFragmentAdapter$AjcClosure1 extends AroundClosure {
    public ChannelListFragmentAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelListFragmentAdapter.bindViewHolderContent((ChannelListFragmentAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
