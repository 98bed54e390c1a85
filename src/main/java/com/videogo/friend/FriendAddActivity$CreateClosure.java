/*
 * Closure for activity creation: run casts state back to the activity, the saved Bundle and the
 * join point, in the order onCreate packed them, and calls performCreate.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddActivity$CreateClosure extends AroundClosure {
    public FriendAddActivity$CreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendAddActivity.performCreate((FriendAddActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
