/*
 * Replays an intercepted getView call for the share grid. The position is stored boxed, so it is
 * unboxed before getViewAround is called, and the view that method builds is returned for getView
 * to cast.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FriendShareActivity$FriendAdapter$AjcClosure1 extends AroundClosure {
    public FriendShareActivity$FriendAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FriendShareActivity.FriendAdapter.getViewAround((FriendShareActivity.FriendAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
