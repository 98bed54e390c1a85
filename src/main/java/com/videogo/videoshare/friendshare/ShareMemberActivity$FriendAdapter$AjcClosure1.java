/*
 * Holds the adapter, the view holder, the boxed position and the join point in the closure state
 * array. run unboxes the position with Conversions.intValue and calls FriendAdapter.bindItemView,
 * returning null.
 */
package com.videogo.videoshare.friendshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareMemberActivity$FriendAdapter$AjcClosure1 extends AroundClosure
{
  public ShareMemberActivity$FriendAdapter$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    ShareMemberActivity.FriendAdapter.bindItemView((ShareMemberActivity.FriendAdapter)arrayOfObject[0], (ShareMemberActivity.FriendAdapter.ItemViewHolder)arrayOfObject[1], Conversions.intValue(arrayOfObject[2]), (JoinPoint)arrayOfObject[3]);
    return null;
  }
}
