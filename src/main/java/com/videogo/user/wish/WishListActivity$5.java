/*
 * Title-bar right-button listener that opens customer service. onClick wraps itself, the view and
 * a join point in a closure for the user-action interceptor's hookOnClick. onClickAdvice, which is
 * reached through that closure, first records a statistics event for the wish-list
 * customer-service action and then navigates through the router's WebNavigator.
 */
package com.videogo.user.wish;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WishListActivity$5 implements View.OnClickListener {
 public static JoinPoint.StaticPart onClickStaticPart = null;
 public final WishListActivity activity;

 static {
  ajc$preClinit();
 }

 public WishListActivity$5(WishListActivity activity) {
  this.activity=activity;
 }

 public static void ajc$preClinit() {
  Factory localFactory;
  // Runs once from the static initializer; the resulting static part describes onClick(View) of
  // this class and is shared by every click.
  onClickStaticPart=(localFactory=new Factory("WishListActivity.java",WishListActivity$5.class))
   .makeSJP("method-execution",localFactory.makeMethodSig("1","onClick","com.videogo.user.wish.WishListActivity$5","android.view.View","view","","void"),138);
 }

 @Override
 public void onClick(View view) {
  try {
   JoinPoint joinPoint=Factory.makeJP(onClickStaticPart,this,this,view);
   YsUserActionInterceptor interceptor=YsUserActionInterceptor.aspectOf();
   Object[] closureState={this,view,joinPoint};
   interceptor.hookOnClick(new WishListActivity$5$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
  } catch (Throwable throwable) {
   throw rethrow(throwable);
  }
 }

 public static final void onClickAdvice(WishListActivity$5 listener,View view,JoinPoint joinPoint) {
  HikStat.onEvent(listener.activity,HikAction.ACTION_message_wish_list_custom_service);
  // The fixed "Androidmessage" argument is passed as-is to toCustomerServiceActivity, and the
  // statistics event is always recorded before the navigation.
  XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
 }

 // 不声明地重新抛出异常
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
