/*
 * Holds a captured activity, clicked view and join point so that an AspectJ around advice can run
 * the activity's click handling by calling run.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareSearchActivity$OnClickClosure extends AroundClosure {
   public SquareSearchActivity$OnClickClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      SquareSearchActivity.onClickHook((SquareSearchActivity) state[0], (View)state[1], (JoinPoint) state[2] );
      return null;
   }
}
