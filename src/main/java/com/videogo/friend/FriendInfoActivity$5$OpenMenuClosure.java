/*
 * Holds the more-button listener, the clicked view and the join point in its state array; run
 * casts them in that order, calls openOperateMenu and returns null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendInfoActivity$5$OpenMenuClosure extends AroundClosure {
  public FriendInfoActivity$5$OpenMenuClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FriendInfoActivity$5.openOperateMenu((FriendInfoActivity$5)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
