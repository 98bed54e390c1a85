/*
 * Around-closure whose run method reads the listener, the view and the join point from state slots
 * 0 to 2 and calls CloudListCalendarPopupWindow$3.handleClick with them, returning null.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudListCalendarPopupWindow$3$AjcClosure1 extends AroundClosure {
  public CloudListCalendarPopupWindow$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CloudListCalendarPopupWindow$3.handleClick((CloudListCalendarPopupWindow$3)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
