package com.videogo.user.wish;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button listener for the title bar, added in initTitleBar.
 */
public class WishListActivity$4 implements View.OnClickListener {
 public static JoinPoint.StaticPart onClickStaticPart = null;
 public final WishListActivity this$0;

 static {
  ajc$preClinit();
 }

 public WishListActivity$4(WishListActivity paramWishListActivity) {
  this.this$0=paramWishListActivity;
 }

 public static void ajc$preClinit() {
  Factory localFactory;
  onClickStaticPart=(localFactory=new Factory("WishListActivity.java",WishListActivity$4.class))
   .makeSJP("method-execution",localFactory.makeMethodSig("1","onClick","com.videogo.user.wish.WishListActivity$4","android.view.View","view","","void"),132);
 }

 @Override
 public void onClick(View paramView) {
  try {
   JoinPoint localJoinPoint=Factory.makeJP(onClickStaticPart,this,this,paramView);
   YsUserActionInterceptor interceptor=YsUserActionInterceptor.aspectOf();
   Object[] closureState={this,paramView,localJoinPoint};
   // The click work runs only through hookOnClick, which receives onClickAdvice wrapped in a
   // closure.
   interceptor.hookOnClick(new WishListActivity$4$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
  } catch (Throwable throwable) {
   throw rethrow(throwable);
  }
 }

 public static final void onClickAdvice(WishListActivity$4 listener,View paramView,JoinPoint paramJoinPoint) {
  // Back only closes this screen; no reload or state reset happens.
  listener.this$0.finish();
 }

 // 不声明地重新抛出异常
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
