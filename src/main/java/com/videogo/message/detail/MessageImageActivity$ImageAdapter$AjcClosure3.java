/*
 * Around closure for the image adapter's item click: run forwards the adapter, clicked view and
 * join point from its state array to onItemClick_aroundBody2 and returns null.
 */
package com.videogo.message.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageImageActivity$ImageAdapter$AjcClosure3
  extends AroundClosure
{
  public MessageImageActivity$ImageAdapter$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    MessageImageActivity.ImageAdapter.onItemClick_aroundBody2((MessageImageActivity.ImageAdapter)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
