/*
 * Closure that lets the interceptor's list-item hook build a row: run unpacks the adapter, the
 * boxed position, convertView, parent and the join point, then returns the View from
 * ClockListAdapter.buildView.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 本类由 AspectJ 编译器生成，请不要编辑本类。
 */
public class ClockListAdapter$AjcClosure1 extends AroundClosure {
   public ClockListAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return ClockListAdapter.buildView((ClockListAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
   }
}
