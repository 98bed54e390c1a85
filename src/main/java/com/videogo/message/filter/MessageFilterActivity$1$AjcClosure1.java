/*
 * Carries the title-bar button listener, the clicked view and the join point for the interceptor.
 * When run, it calls handleCancelClick with them, in the same order that onClick packs them.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterActivity$1$AjcClosure1 extends AroundClosure {
   public MessageFilterActivity$1$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      MessageFilterActivity$1 listener = (MessageFilterActivity$1)this.state[0];
      View view = (View)this.state[1];
      MessageFilterActivity$1.handleCancelClick(listener, view, (JoinPoint)this.state[2]);
      return null;
   }
}
