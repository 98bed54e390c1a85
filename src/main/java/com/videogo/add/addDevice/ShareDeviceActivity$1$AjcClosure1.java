/*
 * Carries one click's listener, view and join point so the around aspect can later run the
 * listener's original click body.
 */
package com.videogo.add.addDevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDeviceActivity$1$AjcClosure1
  extends AroundClosure
{
  public ShareDeviceActivity$1$AjcClosure1(Object[] closureState)
  {
    super(closureState);
  }
  
  /**
   * The args parameter is ignored; every argument comes from the state array, whose order must
   * match the array built in onClick.
   */
  @Override
  public Object run(Object[] args)
  {
    Object[] closureState = state;
    ShareDeviceActivity$1.onClick_aroundBody0((ShareDeviceActivity$1)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
    return null;
  }
}
