/*
 * Closure that runs the activity's click body with the activity, clicked view and join point from
 * its state, once the user-action interceptor proceeds.
 */
package com.videogo.playback.ui.timeslice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeSliceCutActivity$AjcClosure3 extends AroundClosure {
  public TimeSliceCutActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    TimeSliceCutActivity.onPlayButtonClickBody((TimeSliceCutActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
