/*
 * Closure that carries the activity's onClick through the interceptor. run reads the activity,
 * clicked view and join point from state and calls WifiMarketingActivity.doClick.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingActivity$AjcClosure3
  extends AroundClosure
{
  public WifiMarketingActivity$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    WifiMarketingActivity.doClick((WifiMarketingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
