/*
 * An AspectJ around-closure for the next-step click. When the interceptor runs it, it unpacks the
 * listener, view and join point from its state array and calls handleNextClick.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddVerifyActivity$2$AjcClosure1 extends AroundClosure {
    public FriendAddVerifyActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured state rather than the args parameter. The casts rely on the order
        // FriendAddVerifyActivity$2.onClick uses to build the array.
        Object[] state = this.state;
        FriendAddVerifyActivity$2.handleNextClick((FriendAddVerifyActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
