/*
 * Closure for the activity's onCreate around advice: run unpacks the activity, the saved Bundle
 * and the join point from the state array and calls onCreateBody, which does the real screen
 * setup.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiVoiceWavePrepareActivity$AjcClosure1 extends AroundClosure {
  public AutoWifiVoiceWavePrepareActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot order must match the array built in onCreate: activity, Bundle, join point.
    Object[] state = (Object[]) this.state;
    AutoWifiVoiceWavePrepareActivity.onCreateBody((AutoWifiVoiceWavePrepareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
