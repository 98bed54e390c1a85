/*
 * Wraps one grid-card click so the user-action interceptor can run it later: run unpacks the saved
 * listener, clicked view and join point from state and performs the item-click dispatch, returning
 * null.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListFragmentAdapter$3$AjcClosure1 extends AroundClosure {
    public ChannelListFragmentAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelListFragmentAdapter$3.dispatchItemClick_aroundBody0((ChannelListFragmentAdapter$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
