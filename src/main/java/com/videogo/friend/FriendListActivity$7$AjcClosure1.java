/*
 * Wraps the empty-view button handler as an AspectJ around-closure, so the click interceptor can
 * reach onEmptyClickInternal through run.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendListActivity$7$AjcClosure1 extends AroundClosure {
    public FriendListActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the listener, the view and the join point by index, in the order onClick stored
        // them.
        Object[] state = this.state;
        FriendListActivity$7.onEmptyClickInternal((FriendListActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
