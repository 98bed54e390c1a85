/*
 * An AspectJ around-closure for the back-button click. When the interceptor runs it, it unpacks
 * the listener, view and join point from its state array and calls handleBackClick.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddVerifyActivity$1$AjcClosure1 extends AroundClosure {
    public FriendAddVerifyActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The values come from the state array set in the
        // constructor, in the order built by FriendAddVerifyActivity$1.onClick.
        Object[] state = this.state;
        FriendAddVerifyActivity$1.handleBackClick((FriendAddVerifyActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
