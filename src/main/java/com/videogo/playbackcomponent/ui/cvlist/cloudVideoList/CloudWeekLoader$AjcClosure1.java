/*
 * Closure that the click interceptor runs to reach CloudWeekLoader.onClickAroundBody; it unpacks
 * loader, view and join point from state in the order onClick packed them.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudWeekLoader$AjcClosure1 extends AroundClosure {
  public CloudWeekLoader$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CloudWeekLoader.onClickAroundBody((CloudWeekLoader) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
