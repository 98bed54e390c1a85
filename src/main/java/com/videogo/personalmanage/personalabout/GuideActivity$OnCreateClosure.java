/*
 * AspectJ around-closure that holds one GuideActivity.onCreate call so the device-info interceptor
 * can run it.
 */
package com.videogo.personalmanage.personalabout;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideActivity$OnCreateClosure extends AroundClosure {
  public GuideActivity$OnCreateClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // Indexes match the array built in onCreate (activity, bundle, join point); args is ignored.
    Object[] state = this.state;
    GuideActivity activity = (GuideActivity) state[0];
    GuideActivity.onCreateHook(activity, (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
