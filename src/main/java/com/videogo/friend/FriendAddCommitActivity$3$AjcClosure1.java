/*
 * Around-closure for the complete button's click: run unpacks the listener, view and join point
 * held in state and passes them to submitFriendRequest, returning null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddCommitActivity$3$AjcClosure1 extends AroundClosure {
    public FriendAddCommitActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendAddCommitActivity$3.submitFriendRequest((FriendAddCommitActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
