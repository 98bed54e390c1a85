/*
 * AspectJ around-closure that, when the click interceptor proceeds, unpacks the saved listener,
 * view and join point and runs the retry-click body of WishListActivity$3.
 */
package com.videogo.user.wish;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishListActivity$3$AjcClosure1 extends AroundClosure {

 public WishListActivity$3$AjcClosure1(Object[] args) {
  super(args);
 }

 @Override
 public Object run(Object[] args) {
  Object[] state=this.state;
  WishListActivity$3.onClickAdvice((WishListActivity$3)state[0],(View)state[1],(JoinPoint)state[2]);
  return null;
 }
}
