/*
 * Routes a back-button click through the around advice: run unpacks the saved listener, view and
 * join point and calls handleBackClick with them.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiVoiceWavePrepareActivity$1$AjcClosure1 extends AroundClosure {
  public AutoWifiVoiceWavePrepareActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The slots must match the array built in onClick, in the order listener, view, join point, or
    // a cast fails.
    Object[] state = (Object[]) this.state;
    AutoWifiVoiceWavePrepareActivity$1.handleBackClick((AutoWifiVoiceWavePrepareActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
