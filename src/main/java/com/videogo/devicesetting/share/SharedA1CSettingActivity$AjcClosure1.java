/*
 * Lets the activity-create interceptor run the real onCreate body: its state holds the activity,
 * bundle and join point, which run passes to performOnCreate before returning null.
 */
package com.videogo.devicesetting.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedA1CSettingActivity$AjcClosure1 extends AroundClosure {
   public SharedA1CSettingActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedA1CSettingActivity.performOnCreate((SharedA1CSettingActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
