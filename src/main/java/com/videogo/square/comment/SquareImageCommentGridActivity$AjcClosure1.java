/*
 * AspectJ around-closure for activity creation: run unpacks the saved activity, bundle and join
 * point and calls onCreateBody, which holds the actual creation steps, returning null.
 */
package com.videogo.square.comment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareImageCommentGridActivity$AjcClosure1 extends AroundClosure {
    public SquareImageCommentGridActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareImageCommentGridActivity.onCreateBody((SquareImageCommentGridActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
