/*
 * Holds the retry listener, the clicked view and the join point in its state array; run casts them
 * back in that order, calls retryLoadShareInfos and returns null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendInfoActivity$10$RetryLoadClosure extends AroundClosure {
  public FriendInfoActivity$10$RetryLoadClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FriendInfoActivity$10.retryLoadShareInfos((FriendInfoActivity$10)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
