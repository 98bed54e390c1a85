/*
 * AspectJ around-closure for the delete click: run unpacks the activity, view and join point in
 * the order UserTerminalActivity.onClick stored them, calls performOnClick, and returns null.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserTerminalActivity$AjcClosure3 extends AroundClosure {
   public UserTerminalActivity$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      UserTerminalActivity.performOnClick((UserTerminalActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
