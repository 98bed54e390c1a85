/*
 * Carries one adapter getView call as an AspectJ around-closure for the list-item hook. Its run
 * unboxes the position from the state array with Conversions.intValue. It then returns the item
 * view that bindView builds from the adapter, position, recycled view, parent and join point.
 */
package com.videogo.square.share;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareImageDialogFragment$ImageAdapter$AjcClosure1 extends AroundClosure {
    public SquareImageDialogFragment$ImageAdapter$AjcClosure1(Object[] args) {
      super(args);
    }
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
      Object[] state = this.state;
      return SquareImageDialogFragment.ImageAdapter.bindView((com.videogo.square.share.SquareImageDialogFragment.ImageAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
