/*
 * Click listener for the completion button whose onClick does no work itself: it builds an AspectJ
 * join point and closure and hands them to the user-action interceptor, which runs onClickAdvice
 * through the closure. The advice records that a square share has completed, opens the video share
 * settings screen and closes the host activity.
 */
package com.videogo.square.share;

import android.content.Intent;
import android.view.View;

import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareShareCompleteActivity$1 implements android.view.View.OnClickListener {
   public static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SquareShareCompleteActivity activity;

   static {
      ajc$preClinit();
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("SquareShareCompleteActivity.java", SquareShareCompleteActivity$1.class);
      // The static part describes the onClick execution and is built once in the static
      // initializer, so every click reuses it.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.SquareShareCompleteActivity$1", "android.view.View", "arg0", "", "void"), 51);
   }

   public SquareShareCompleteActivity$1(SquareShareCompleteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         SquareShareCompleteActivity$1$AjcClosure1 closure = new SquareShareCompleteActivity$1$AjcClosure1(new Object[]{this, view, joinPoint});
         YsUserActionInterceptor.aspectOf().hookOnClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   public static final void onClickAdvice(SquareShareCompleteActivity$1 listener, View view, JoinPoint joinPoint) {
      //已经有过分享
      LocalInfo.getInstance().setHasSquareShareComplete(true);
      // CLEAR_TOP together with SINGLE_TOP reuses a settings screen already on the back stack and
      // removes what sits above it, instead of stacking a new copy.
      listener.activity.startActivity((new Intent(listener.activity, VideoShareSettingsActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
      listener.activity.finish();
   }

   //不经声明原样抛出受检异常
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
