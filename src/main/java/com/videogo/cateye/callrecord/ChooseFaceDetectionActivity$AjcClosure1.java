/*
 * Holds the activity, saved-state bundle and join point for the device-info interceptor's around
 * advice; run unpacks them by position, calls performOnCreate and returns null.
 */
package com.videogo.cateye.callrecord;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseFaceDetectionActivity$AjcClosure1 extends AroundClosure {
  public ChooseFaceDetectionActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    ChooseFaceDetectionActivity.performOnCreate((ChooseFaceDetectionActivity) state[0], (Bundle) state[1], thisJoinPoint);
    return null;
  }
}
