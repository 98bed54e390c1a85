/*
 * Holds the add-button listener, the clicked view and the join point in the closure state array;
 * run unpacks them in that order and calls ShareMemberActivity$2.doOnClick, returning null.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMemberActivity$2$AjcClosure1 extends AroundClosure
{
  public ShareMemberActivity$2$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    ShareMemberActivity$2.doOnClick((ShareMemberActivity$2)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
