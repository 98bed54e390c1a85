/*
 * Replays an intercepted click on the share screen: the stored activity, view and join point go to
 * onClickAround when the interceptor runs the closure.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendShareActivity$AjcClosure3 extends AroundClosure {
    public FriendShareActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendShareActivity.onClickAround((FriendShareActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
