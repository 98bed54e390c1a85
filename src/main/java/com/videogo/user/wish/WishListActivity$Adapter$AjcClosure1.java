/*
 * AspectJ around-closure for the list adapter's getView. run unpacks the adapter, boxed position,
 * convert view, parent and join point, turns the position back into an int, and returns the row
 * view built by the static getView.
 */
package com.videogo.user.wish;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WishListActivity$Adapter$AjcClosure1 extends AroundClosure {

 public WishListActivity$Adapter$AjcClosure1(Object[] args) {
  super(args);
 }

 @Override
 public Object run(Object[] args) {
  Object[] state=this.state;
  Object ret=WishListActivity.Adapter.getView((WishListActivity.Adapter)state[0],Conversions.intValue(state[1]),(View)state[2],(ViewGroup)state[3],(JoinPoint)state[4]);
  return ret;
 }
}
