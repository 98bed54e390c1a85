/*
 * Holds one getView call's adapter, position, convertView, parent and join point as its state.
 * run() unboxes the position and forwards all five to FriendAdapter.bindItemView, returning the
 * row view.
 */
package com.videogo.friend;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FriendAdapter$AjcClosure1 extends AroundClosure {
    public FriendAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FriendAdapter.bindItemView((FriendAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
