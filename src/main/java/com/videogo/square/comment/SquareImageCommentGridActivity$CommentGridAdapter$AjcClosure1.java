/*
 * AspectJ around-closure for grid cell creation: run unboxes the saved position and casts the
 * adapter, recycled view, parent and join point. It returns the View from createItemView so that
 * getView can hand it back.
 */
package com.videogo.square.comment;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareImageCommentGridActivity$CommentGridAdapter$AjcClosure1 extends AroundClosure {
    public SquareImageCommentGridActivity$CommentGridAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SquareImageCommentGridActivity.CommentGridAdapter.createItemView((SquareImageCommentGridActivity.CommentGridAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
