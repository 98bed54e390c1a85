/*
 * Around closure whose run calls MessageImageActivity.onCreate_aroundBody0 with the activity,
 * Bundle and join point kept in its state array, ignoring run's argument and returning null.
 */
package com.videogo.message.detail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageImageActivity$AjcClosure1
  extends AroundClosure
{
  public MessageImageActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    MessageImageActivity.onCreate_aroundBody0((MessageImageActivity)this.state[0], (Bundle)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
