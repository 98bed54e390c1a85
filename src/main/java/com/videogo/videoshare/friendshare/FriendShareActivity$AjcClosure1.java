/*
 * Replays an intercepted onCreate: the constructor stores activity, saved-state bundle and join
 * point, and run passes them to onCreateAround, ignoring its own arguments.
 */
package com.videogo.videoshare.friendshare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendShareActivity$AjcClosure1 extends AroundClosure {
    public FriendShareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendShareActivity.onCreateAround((FriendShareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
