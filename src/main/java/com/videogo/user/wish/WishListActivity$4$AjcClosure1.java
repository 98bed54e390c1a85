/*
 * AspectJ around-closure that unpacks the stored listener, view and join point and runs the
 * back-button body of WishListActivity$4 when the interceptor proceeds.
 */
package com.videogo.user.wish;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishListActivity$4$AjcClosure1 extends AroundClosure {

 public WishListActivity$4$AjcClosure1(Object[] args) {
  super(args);
 }

 @Override
 public Object run(Object[] args) {
  Object[] state=this.state;
  WishListActivity$4.onClickAdvice((WishListActivity$4)state[0],(View)state[1],(JoinPoint)state[2]);
  return null;
 }
}
