/*
 * AspectJ around-closure that holds one GuideActivity.onClick call so the user-action interceptor
 * can run it.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideActivity$OnClickClosure extends AroundClosure {
  public GuideActivity$OnClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // Indexes match the array built in onClick (activity, view, join point); args is ignored.
    Object[] state = this.state;
    GuideActivity activity = (GuideActivity) state[0];
    GuideActivity.onClickHook(activity, (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
