/*
 * AspectJ around-closure for the title-bar back click. run reads the listener, view and join point
 * from state in that order, calls WifiMarketingActivity$1.handleBack, and returns null.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingActivity$1$AjcClosure1
  extends AroundClosure
{
  public WifiMarketingActivity$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    WifiMarketingActivity$1.handleBack((WifiMarketingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
