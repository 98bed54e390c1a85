/*
 * Closure the click interceptor runs for the back button. run reads the state array given to the
 * constructor, not its own argument, and passes listener, view and join point to
 * SelectFriendActivity$1.onBackClicked.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectFriendActivity$1$AjcClosure1
  extends AroundClosure
{
  public SelectFriendActivity$1$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    SelectFriendActivity$1.onBackClicked((SelectFriendActivity$1)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
