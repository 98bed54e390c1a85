/*
 * AspectJ around-closure that ignores run's args, takes listener, view and join point from its
 * state slots, calls MiniProgramOptionMenuDialog$5.onClickBody, and returns null.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniProgramOptionMenuDialog$5$AjcClosure1 extends AroundClosure {
   public MiniProgramOptionMenuDialog$5$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniProgramOptionMenuDialog$5.onClickBody((MiniProgramOptionMenuDialog$5) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
