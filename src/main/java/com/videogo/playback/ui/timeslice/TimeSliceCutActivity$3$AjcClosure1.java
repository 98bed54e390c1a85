/*
 * Closure that, once the click interceptor proceeds, unpacks the listener, clicked view and join
 * point from its state and runs the playback-view click body.
 */
package com.videogo.playback.ui.timeslice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeSliceCutActivity$3$AjcClosure1 extends AroundClosure {
  public TimeSliceCutActivity$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    TimeSliceCutActivity$3.handlePlayButtonClick((TimeSliceCutActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
