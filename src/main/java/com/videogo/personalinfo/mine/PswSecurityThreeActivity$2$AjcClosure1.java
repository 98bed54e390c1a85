/*
 * Stores the state captured by the confirm listener's onClick and replays it into that listener's
 * onClickBody, reading index 0 as the listener, 1 as the view and 2 as the join point.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityThreeActivity$2$AjcClosure1 extends AroundClosure {
   public PswSecurityThreeActivity$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PswSecurityThreeActivity$2.onClickBody((PswSecurityThreeActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
