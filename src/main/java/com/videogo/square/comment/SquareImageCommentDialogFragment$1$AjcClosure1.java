/*
 * Hands a back-button click on to SquareImageCommentDialogFragment$1.handleClick. run reads the
 * listener, view and join point from the state array in the order onClick packed them, and returns
 * null.
 */
package com.videogo.square.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareImageCommentDialogFragment$1$AjcClosure1 extends AroundClosure {
  public SquareImageCommentDialogFragment$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // These indexes must match the array order built in
    // SquareImageCommentDialogFragment$1.onClick; a reorder there makes these casts fail.
    SquareImageCommentDialogFragment$1.handleClick((SquareImageCommentDialogFragment$1)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
