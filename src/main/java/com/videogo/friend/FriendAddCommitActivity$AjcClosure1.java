/*
 * Around-closure for the activity's onCreate: run unpacks the activity, saved-state bundle and
 * join point and passes them to initActivity.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddCommitActivity$AjcClosure1 extends AroundClosure {
    public FriendAddCommitActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FriendAddCommitActivity.initActivity((FriendAddCommitActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
