/*
 * Holds the activity, the clicked view and the join point; run casts them in that order, calls
 * FriendInfoActivity.handleFriendButtonClick and returns null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendInfoActivity$OnClickClosure extends AroundClosure {
  public FriendInfoActivity$OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FriendInfoActivity.handleFriendButtonClick((FriendInfoActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
