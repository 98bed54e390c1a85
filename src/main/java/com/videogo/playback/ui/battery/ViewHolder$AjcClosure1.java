/*
 * Closure that the interceptor runs to finish a ViewHolder click; it unpacks the holder, the view
 * and the join point from its state and calls ViewHolder.handleClick.
 */
package com.videogo.playback.ui.battery;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolder$AjcClosure1 extends AroundClosure {
   public ViewHolder$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The args parameter is ignored; everything comes from the state captured at construction.
      Object[] state = this.state;
      ViewHolder.handleClick((ViewHolder)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
