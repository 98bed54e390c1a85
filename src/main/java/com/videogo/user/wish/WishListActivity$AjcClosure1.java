/*
 * AspectJ around-closure that, when the device-info interceptor proceeds, unpacks the activity,
 * saved state and join point and runs WishListActivity.runOnCreate.
 */
package com.videogo.user.wish;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishListActivity$AjcClosure1 extends AroundClosure {

 public WishListActivity$AjcClosure1(Object[] args) {
  super(args);
 }

 @Override
 public Object run(Object[] args) {
  Object[] state=this.state;
  WishListActivity.runOnCreate((WishListActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
  return null;
 }
}
