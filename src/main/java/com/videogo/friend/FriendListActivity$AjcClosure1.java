/*
 * Wraps the activity's onCreate body as an AspectJ around-closure, so the device-info
 * interceptor's create hook can run onCreateInternal by calling run.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendListActivity$AjcClosure1 extends AroundClosure {
    public FriendListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendListActivity.onCreateInternal((FriendListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
