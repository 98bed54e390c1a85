/*
 * AspectJ around-closure for the back button: run unpacks the listener, view and join point that
 * UserTerminalActivity$2.onClick stored, calls performOnClick, and returns null.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserTerminalActivity$2$AjcClosure1 extends AroundClosure {
   public UserTerminalActivity$2$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      UserTerminalActivity$2.performOnClick((UserTerminalActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
