/*
 * Carries getView's arguments through the list-item interceptor. run unboxes the position from
 * slot 1 and returns the row built by getViewBody, which getView casts back to a View.
 */
package com.videogo.square;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquarePublishAdapter$AjcClosure1 extends AroundClosure {
   public SquarePublishAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   // Runs the original getView body when the interceptor proceeds
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return SquarePublishAdapter.getViewBody((SquarePublishAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
   }
}
