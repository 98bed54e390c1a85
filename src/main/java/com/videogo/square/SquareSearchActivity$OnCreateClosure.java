/*
 * Holds the activity, saved-state bundle and join point captured in onCreate. When the advice
 * calls run, onActivityCreateHook does the real screen setup and run returns null.
 */
package com.videogo.square;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareSearchActivity$OnCreateClosure extends AroundClosure {
   public SquareSearchActivity$OnCreateClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      SquareSearchActivity.onActivityCreateHook((SquareSearchActivity) state[0], (Bundle)state[1], (JoinPoint) state[2] );
      return null;
   }
}
