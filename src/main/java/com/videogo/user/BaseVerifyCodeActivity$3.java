/*
 * Title-bar back-button listener for BaseVerifyCodeActivity. Each click builds a join point from
 * the static part, packs this, the view and the point into a BaseVerifyCodeActivity$3$AjcClosure1
 * and hands it to the user-action aspect. The closure's run calls onBackClickBody, which forwards
 * to the activity's abstract onTitleBackClick, so each subclass decides what back does.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseVerifyCodeActivity$3 implements View.OnClickListener {
   /**
    * Set once in the static initializer; onClick needs it to be non-null before the first click.
    */
   public static JoinPoint.StaticPart onClickJoinPoint = null;
   public final BaseVerifyCodeActivity activity;

   public static void initJoinPoint() {
      Factory factory = new Factory("BaseVerifyCodeActivity.java", BaseVerifyCodeActivity$3.class);
      onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.BaseVerifyCodeActivity$3", "android.view.View", "v", "", "void"), 181);
   }

   public BaseVerifyCodeActivity$3(BaseVerifyCodeActivity activity) {
      this.activity = activity;
   }

   // The click runs through the user-action aspect, which invokes onBackClickBody.
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
         YsUserActionInterceptor.aspectOf().hookOnClick((new BaseVerifyCodeActivity$3$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public static final void onBackClickBody(BaseVerifyCodeActivity$3 listener, View view, JoinPoint point) {
      // The view and join point are not used; only the activity's hook runs.
      listener.activity.onTitleBackClick();
   }

   static {
      initJoinPoint();
   }

   // Rethrows any throwable from the aspect without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
