/*
 * AspectJ around-closure that runs the activity's own button clicks; its state holds the activity,
 * the clicked view and the join point, in that order.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddIpcActivity$OnClickClosure extends AroundClosure {
   public AddIpcActivity$OnClickClosure(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      AddIpcActivity.performOnClick((AddIpcActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
