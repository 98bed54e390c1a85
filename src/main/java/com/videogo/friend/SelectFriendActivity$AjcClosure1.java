/*
 * Closure for SelectFriendActivity's onCreate. run reads the captured state array, casts entries 0
 * to 2 to the activity, the saved Bundle and the join point, and calls onCreateImpl.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectFriendActivity$AjcClosure1
  extends AroundClosure
{
  public SelectFriendActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    SelectFriendActivity.onCreateImpl((SelectFriendActivity)paramArrayOfObject[0], (Bundle)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
