/*
 * Holds the clicked row's view holder, the view and the join point in the closure state array; run
 * unpacks them in that order and calls ItemViewHolder.handleItemClick, returning null.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMemberActivity$FriendAdapter$ItemViewHolder$AjcClosure1 extends AroundClosure
{
  public ShareMemberActivity$FriendAdapter$ItemViewHolder$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    ShareMemberActivity.FriendAdapter.ItemViewHolder.handleItemClick((ShareMemberActivity.FriendAdapter.ItemViewHolder)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
