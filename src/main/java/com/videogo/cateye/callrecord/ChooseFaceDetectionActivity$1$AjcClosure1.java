/*
 * Carries the click listener, view and join point into AspectJ around advice; run unpacks that
 * state by position, calls the back-click handler and returns null.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseFaceDetectionActivity$1$AjcClosure1 extends AroundClosure {
  public ChooseFaceDetectionActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    ChooseFaceDetectionActivity$1.handleBackClick((ChooseFaceDetectionActivity$1) state[0], (View) state[1], thisJoinPoint);
    return null;
  }
}
