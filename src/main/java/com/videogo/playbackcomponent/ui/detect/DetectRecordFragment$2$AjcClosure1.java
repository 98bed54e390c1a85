/*
 * Keeps the back-icon listener, the clicked view and the join point as state; its run method
 * ignores its own argument, calls DetectRecordFragment$2.onBackClick with that state and returns
 * null.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectRecordFragment$2$AjcClosure1 extends AroundClosure {
  public DetectRecordFragment$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DetectRecordFragment$2.onBackClick((DetectRecordFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
