/*
 * Closure holding a pending smart-config click so the interceptor can run notifyDeviceNotFound
 * later.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SadpFragment$3$AjcClosure1
  extends AroundClosure
{
  public SadpFragment$3$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Slots are listener, view and join point, in the order onClick packs them.
    SadpFragment$3.notifyDeviceNotFound((SadpFragment$3)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
