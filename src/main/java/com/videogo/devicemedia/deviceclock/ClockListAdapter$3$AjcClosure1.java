/*
 * Closure that lets the interceptor run an on/off-button click later: run unpacks the stored state
 * and calls ClockListAdapter$3.onClickBody.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 本类由 AspectJ 编译器生成，请不要编辑本类。
 */
public class ClockListAdapter$3$AjcClosure1 extends AroundClosure {
   public ClockListAdapter$3$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The state order must match the array built in ClockListAdapter$3.onClick: listener, view,
      // join point.
      ClockListAdapter$3.onClickBody((ClockListAdapter$3)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
