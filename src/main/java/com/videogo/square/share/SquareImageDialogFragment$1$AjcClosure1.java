/*
 * Wraps one click on the back button as an AspectJ around-closure. Its state array holds the
 * listener, the clicked view and the join point, and run passes them to dismissDialog.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareImageDialogFragment$1$AjcClosure1 extends AroundClosure {
    public SquareImageDialogFragment$1$AjcClosure1(Object[] args) {
      super(args);
    }
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
      Object[] state = this.state;
      SquareImageDialogFragment$1.dismissDialog((com.videogo.square.share.SquareImageDialogFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
}
