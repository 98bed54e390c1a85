/*
 * Around-advice closure that unpacks the click listener, the clicked view and the join point from
 * its state array, calls startFriendListTask with them, and returns null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectFriendActivity$GetFriendListTask$1$AjcClosure1 extends AroundClosure {

    public SelectFriendActivity$GetFriendListTask$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        SelectFriendActivity$GetFriendListTask$1.startFriendListTask((SelectFriendActivity$GetFriendListTask$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
