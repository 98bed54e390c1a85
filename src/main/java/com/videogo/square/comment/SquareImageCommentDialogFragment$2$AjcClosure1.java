package com.videogo.square.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks listener, view and join point from its state and runs the grid button's click body.
 * Returns null.
 */
public class SquareImageCommentDialogFragment$2$AjcClosure1 extends AroundClosure {
  public SquareImageCommentDialogFragment$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    SquareImageCommentDialogFragment$2.handleClick((SquareImageCommentDialogFragment$2)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
