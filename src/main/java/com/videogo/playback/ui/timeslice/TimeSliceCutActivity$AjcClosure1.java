/*
 * Closure that runs the activity's onCreate body with the activity, saved-state bundle and join
 * point from its state, once the device-info interceptor proceeds.
 */
package com.videogo.playback.ui.timeslice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeSliceCutActivity$AjcClosure1 extends AroundClosure {
  public TimeSliceCutActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    TimeSliceCutActivity.onCreateBody((TimeSliceCutActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
