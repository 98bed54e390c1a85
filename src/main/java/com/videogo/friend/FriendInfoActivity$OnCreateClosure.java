/*
 * Holds the activity, the saved-state Bundle and the join point; run casts them in that order,
 * calls FriendInfoActivity.doOnCreate and returns null.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendInfoActivity$OnCreateClosure extends AroundClosure {
  public FriendInfoActivity$OnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FriendInfoActivity.doOnCreate((FriendInfoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
