/*
 * Closure that carries the activity's onCreate through the interceptor. run reads the activity,
 * saved bundle and join point from state and calls WifiMarketingActivity.doCreate.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingActivity$AjcClosure1
  extends AroundClosure
{
  public WifiMarketingActivity$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    WifiMarketingActivity.doCreate((WifiMarketingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
