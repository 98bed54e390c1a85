/*
 * Wraps the adapter, boxed row position, recycled view, parent and join point for an AspectJ
 * around closure. run unboxes the position and returns the row view built by getViewHook, so the
 * interceptor can hand it back to getView.
 */
package com.videogo.square;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareSearchAdapter$GetViewClosure extends AroundClosure {
   public SquareSearchAdapter$GetViewClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      return SquareSearchAdapter.getViewHook((SquareSearchAdapter) state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint) state[4] );
   }
}
