/*
 * Around-closure whose run method reads the click object, the view and the join point from state
 * slots 0 to 2 and calls CloudStatusInfoClick.handleClick, returning null.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudListCalendarPopupWindow$CloudStatusInfoClick$AjcClosure1 extends AroundClosure {
  public CloudListCalendarPopupWindow$CloudStatusInfoClick$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CloudListCalendarPopupWindow.CloudStatusInfoClick.handleClick((CloudListCalendarPopupWindow.CloudStatusInfoClick)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
