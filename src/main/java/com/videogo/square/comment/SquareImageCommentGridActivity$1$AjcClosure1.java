/*
 * AspectJ around-closure for the title bar back button: when the interceptor proceeds, run unpacks
 * the saved listener, view and join point, calls handleBackClick and returns null.
 */
package com.videogo.square.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareImageCommentGridActivity$1$AjcClosure1 extends AroundClosure {
    public SquareImageCommentGridActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareImageCommentGridActivity$1.handleBackClick((SquareImageCommentGridActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
