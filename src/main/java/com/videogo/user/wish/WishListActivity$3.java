/*
 * Retry-button click listener for WishListActivity whose click is routed through the user-action
 * interceptor. onClick packs itself, the view and a join point into a closure, and the
 * interceptor's hookOnClick decides when onClickAdvice runs.
 */
package com.videogo.user.wish;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WishListActivity$3 implements View.OnClickListener {
 public static JoinPoint.StaticPart onClickStaticPart = null;
 public final WishListActivity activity;

 static {
  ajc$preClinit();
 }

 public WishListActivity$3(WishListActivity activity) {
  this.activity=activity;
 }

 /**
  * Called once from the static initializer, so every onClick reuses the same static join-point
  * description.
  */
 public static void ajc$preClinit() {
  Factory localFactory;
  onClickStaticPart=(localFactory=new Factory("WishListActivity.java",WishListActivity$3.class))
   .makeSJP("method-execution",localFactory.makeMethodSig("1","onClick","com.videogo.user.wish.WishListActivity$3","android.view.View","v","","void"),115);
 }

 @Override
 public void onClick(View view) {
  try {
   JoinPoint joinPoint=Factory.makeJP(onClickStaticPart,this,this,view);
   YsUserActionInterceptor interceptor=YsUserActionInterceptor.aspectOf();
   // The order matters: the closure's run reads index 0 as the listener, 1 as the view and 2 as
   // the join point.
   Object[] closureState={this,view,joinPoint};
   interceptor.hookOnClick(new WishListActivity$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
  } catch (Throwable throwable) {
   throw rethrow(throwable);
  }
 }

 public static final void onClickAdvice(WishListActivity$3 listener,View view,JoinPoint joinPoint) {
  // The error view is hidden before the reload, which starts from the activity's current offset
  // rather than from 0.
  listener.activity.retryView.setVisibility(View.GONE);
  listener.activity.getPresenter().getWishList(true,WishListActivity.getPage(listener.activity));
 }

 // 不声明地重新抛出异常
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
