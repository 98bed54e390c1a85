/*
 * Holds the activity, the saved-state Bundle and the join point in the closure state array; run
 * unpacks them in that order and calls ShareMemberActivity.doOnCreate, returning null.
 */
package com.videogo.videoshare.friendshare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMemberActivity$AjcClosure1 extends AroundClosure
{
  public ShareMemberActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    ShareMemberActivity.doOnCreate((ShareMemberActivity)arrayOfObject[0], (Bundle)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
