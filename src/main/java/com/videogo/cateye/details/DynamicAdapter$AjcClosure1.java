/*
 * Takes the saved adapter, holder, boxed position and join point out of the closure state and runs
 * the item binding, so an around hook can go on with it.
 */
package com.videogo.cateye.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DynamicAdapter$AjcClosure1 extends AroundClosure {
   public DynamicAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DynamicAdapter.bindItemView((DynamicAdapter)state[0], (DynamicAdapter.MyViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
