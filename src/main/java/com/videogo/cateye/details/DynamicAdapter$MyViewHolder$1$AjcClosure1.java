/*
 * This is the closure that the click interceptor runs to go on with an avatar click. It passes the
 * listener, the clicked view and the join point from its state array, in that order, to the real
 * click handling.
 */
package com.videogo.cateye.details;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicAdapter$MyViewHolder$1$AjcClosure1 extends AroundClosure {
   public DynamicAdapter$MyViewHolder$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DynamicAdapter$MyViewHolder$1.handleClick((DynamicAdapter$MyViewHolder$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
