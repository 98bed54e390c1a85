/*
 * Closure that lets the interceptor run the all-devices row's click. Its state holds the holder,
 * the clicked view and the join point, and run calls handleClick, which opens the device picker.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterActivity$FilterAllDeviceViewHolder$AjcClosure1 extends AroundClosure {
   public MessageFilterActivity$FilterAllDeviceViewHolder$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      MessageFilterActivity.FilterAllDeviceViewHolder holder = (MessageFilterActivity.FilterAllDeviceViewHolder)this.state[0];
      View view = (View)this.state[1];
      MessageFilterActivity.FilterAllDeviceViewHolder.handleClick(holder, view, (JoinPoint)this.state[2]);
      return null;
   }
}
