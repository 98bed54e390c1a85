/*
 * Wraps a click in the group dialog for the interceptor: the constructor stores listener, view and
 * join point, and run ignores its own argument and replays that stored call into onClickAround.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendShareActivity$8$AjcClosure1 extends AroundClosure {
    public FriendShareActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendShareActivity$8.onClickAround((FriendShareActivity$8) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
