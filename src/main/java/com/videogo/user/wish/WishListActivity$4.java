/*
 * Title-bar back-button listener for WishListActivity. onClick hands a closure of itself, the
 * clicked view and a join point to the user-action interceptor's hookOnClick, and the real body,
 * onClickAdvice, only finishes the activity.
 */
package com.videogo.user.wish;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WishListActivity$4 implements View.OnClickListener {
 public static JoinPoint.StaticPart onClickStaticPart = null;
 public final WishListActivity activity;

 static {
  ajc$preClinit();
 }

 public WishListActivity$4(WishListActivity activity) {
  this.activity=activity;
 }

 public static void ajc$preClinit() {
  Factory localFactory;
  onClickStaticPart=(localFactory=new Factory("WishListActivity.java",WishListActivity$4.class))
   .makeSJP("method-execution",localFactory.makeMethodSig("1","onClick","com.videogo.user.wish.WishListActivity$4","android.view.View","view","","void"),132);
 }

 @Override
 public void onClick(View view) {
  try {
   JoinPoint joinPoint=Factory.makeJP(onClickStaticPart,this,this,view);
   YsUserActionInterceptor interceptor=YsUserActionInterceptor.aspectOf();
   // Element order must match WishListActivity$4$AjcClosure1.run, which casts index 0, 1 and 2
   // back to listener, view and join point.
   Object[] closureState={this,view,joinPoint};
   interceptor.hookOnClick(new WishListActivity$4$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
  } catch (Throwable throwable) {
   // Any Throwable from the interceptor or the advice, checked ones included, is rethrown
   // unchanged without a throws clause on onClick.
   throw rethrow(throwable);
  }
 }

 public static final void onClickAdvice(WishListActivity$4 listener,View view,JoinPoint joinPoint) {
  listener.activity.finish();
 }

 // 不声明地重新抛出异常
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
