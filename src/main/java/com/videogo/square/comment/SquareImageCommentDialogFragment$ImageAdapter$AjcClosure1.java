/*
 * Around closure for the gallery adapter's getView. run reads back the adapter, the boxed
 * position, the convert view, the parent and the join point in the order getView packed them. It
 * unboxes the position with Conversions.intValue and returns the view built by bindItemView, which
 * getView casts to View.
 */
package com.videogo.square.comment;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareImageCommentDialogFragment$ImageAdapter$AjcClosure1 extends AroundClosure {
  public SquareImageCommentDialogFragment$ImageAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // Slot 1 holds the position boxed by Conversions.intObject in getView, so it is unboxed here
    // before the call.
    return SquareImageCommentDialogFragment.ImageAdapter.bindItemView((SquareImageCommentDialogFragment.ImageAdapter)state[0],Conversions.intValue(state[1]),(View)state[2],(ViewGroup)state[3],(JoinPoint)state[4]);
  }
}
