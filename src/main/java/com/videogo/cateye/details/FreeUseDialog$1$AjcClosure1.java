/*
 * This is the closure that the click interceptor runs to go on with the free-use button click. It
 * passes the listener, the view and the join point from its state to handleClick.
 */
package com.videogo.cateye.details;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FreeUseDialog$1$AjcClosure1 extends AroundClosure {
   public FreeUseDialog$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FreeUseDialog$1.handleClick((FreeUseDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
