/*
 * Closure for SelectFriendActivity's click handling. run reads the captured state array as
 * activity, view and join point and calls onClickImpl with those three values.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectFriendActivity$AjcClosure3
  extends AroundClosure
{
  public SelectFriendActivity$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    SelectFriendActivity.onClickImpl((SelectFriendActivity)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
