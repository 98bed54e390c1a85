/*
 * Hands a gallery click on to SquareImageCommentDialogFragment$3.handleClick. run unpacks the
 * listener, view and join point in the order onClick stored them, and returns null.
 */
package com.videogo.square.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareImageCommentDialogFragment$3$AjcClosure1 extends AroundClosure {
  public SquareImageCommentDialogFragment$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // The index order here must stay in step with the array built in
    // SquareImageCommentDialogFragment$3.onClick.
    SquareImageCommentDialogFragment$3.handleClick((SquareImageCommentDialogFragment$3)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
