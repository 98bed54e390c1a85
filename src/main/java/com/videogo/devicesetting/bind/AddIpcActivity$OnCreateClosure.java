/*
 * AspectJ around-closure that runs the activity's creation; its state holds the activity, the
 * saved-state bundle and the join point, in that order.
 */
package com.videogo.devicesetting.bind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddIpcActivity$OnCreateClosure extends AroundClosure {
   public AddIpcActivity$OnCreateClosure(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      AddIpcActivity.performOnCreate((AddIpcActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
