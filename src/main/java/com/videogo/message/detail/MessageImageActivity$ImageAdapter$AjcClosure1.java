/*
 * Around closure for the image adapter's getView: run forwards the adapter, position, convert
 * view, parent and join point from its state to getView_aroundBody0.
 */
package com.videogo.message.detail;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageImageActivity$ImageAdapter$AjcClosure1
  extends AroundClosure
{
  public MessageImageActivity$ImageAdapter$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The position is held boxed in the state array, so Conversions.intValue turns it back into an
    // int.
    return MessageImageActivity.ImageAdapter.getView_aroundBody0((MessageImageActivity.ImageAdapter)this.state[0], Conversions.intValue(this.state[1]), (View)this.state[2], (ViewGroup)this.state[3], (JoinPoint)this.state[4]);
  }
}
