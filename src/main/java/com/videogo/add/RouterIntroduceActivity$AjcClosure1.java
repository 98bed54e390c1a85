/*
 * Closure holding a pending onCreate so the device-info interceptor's around advice can run the
 * real setup in onCreateAdvice.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterIntroduceActivity$AjcClosure1
  extends AroundClosure
{
  public RouterIntroduceActivity$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Slots are activity, saved state and join point.
    RouterIntroduceActivity.onCreateAdvice((RouterIntroduceActivity)this.state[0], (Bundle)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
