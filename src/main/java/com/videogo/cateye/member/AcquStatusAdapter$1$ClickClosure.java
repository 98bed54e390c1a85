/*
 * Closure handed to the click interceptor. Running it unpacks the listener, the clicked view and
 * the join point captured in onClick, then does the real click handling through
 * openDetectActivity.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AcquStatusAdapter$1$ClickClosure
 extends AroundClosure
{
  public AcquStatusAdapter$1$ClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AcquStatusAdapter$1 listener = (AcquStatusAdapter$1)state[0];
    View view = (View)state[1];
    AcquStatusAdapter$1.openDetectActivity(listener, view, (JoinPoint)state[2]);
    return null;
  }
}
