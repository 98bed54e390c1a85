/*
 * AspectJ around-closure for onCreate: run unpacks the activity, saved Bundle and join point in
 * the order UserTerminalActivity.onCreate stored them, calls performOnCreate, and returns null.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserTerminalActivity$AjcClosure1 extends AroundClosure {
   public UserTerminalActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      UserTerminalActivity.performOnCreate((UserTerminalActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
