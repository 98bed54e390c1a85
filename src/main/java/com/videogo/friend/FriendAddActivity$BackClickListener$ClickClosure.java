/*
 * Wraps a back-button click as an AspectJ around-closure: the state array holds the listener, the
 * clicked View and the join point, and run unpacks them in that order to call finishOnClick.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddActivity$BackClickListener$ClickClosure extends AroundClosure {
    public FriendAddActivity$BackClickListener$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendAddActivity$BackClickListener.finishOnClick(( FriendAddActivity$BackClickListener) state[0],( View) state[1],( JoinPoint) state[2]);
        return null;
    }
}
