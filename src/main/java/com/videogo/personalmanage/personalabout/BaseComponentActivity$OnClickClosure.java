/*
 * AspectJ around-closure that holds one BaseComponentActivity.onClick call so the user-action
 * interceptor can run it.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseComponentActivity$OnClickClosure extends AroundClosure {
  public BaseComponentActivity$OnClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // Indexes match the array built in onClick (activity, view, join point); args is ignored.
    Object[] state = this.state;
    BaseComponentActivity activity = (BaseComponentActivity) state[0];
    BaseComponentActivity.onClickHook(activity, (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
