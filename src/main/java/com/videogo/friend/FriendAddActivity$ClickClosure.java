/*
 * Closure for the activity's own clicks: run casts state back to the activity, the View and the
 * join point, in the order onClick packed them, and calls handleClick.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddActivity$ClickClosure extends AroundClosure {
    public FriendAddActivity$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendAddActivity.handleClick(( FriendAddActivity) state[0],( View) state[1],( JoinPoint) state[2]);
        return null;
    }
}
