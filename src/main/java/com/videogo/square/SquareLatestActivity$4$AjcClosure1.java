/*
 * Carries the item-click arguments through the interceptor. Position and id were boxed into the
 * Object array, so run unboxes slots 3 and 4 with Conversions before it calls the static
 * item-click body.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareLatestActivity$4$AjcClosure1 extends AroundClosure {
   public SquareLatestActivity$4$AjcClosure1(Object[] args) {
      super(args);
   }

   // Runs the original onItemClick body when the interceptor proceeds
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SquareLatestActivity$4.onItemClickBody((SquareLatestActivity$4)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
