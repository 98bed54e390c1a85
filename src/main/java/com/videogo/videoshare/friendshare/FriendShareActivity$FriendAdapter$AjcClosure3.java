/*
 * Replays an intercepted click on a grid cell: the stored adapter, clicked view and join point go
 * to the adapter's onClickAround, and the void result comes back as null.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendShareActivity$FriendAdapter$AjcClosure3 extends AroundClosure {
    public FriendShareActivity$FriendAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendShareActivity.FriendAdapter.onClickAround((FriendShareActivity.FriendAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
