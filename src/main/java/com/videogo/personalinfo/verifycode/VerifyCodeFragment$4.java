/*
 * Click listener for the fragment's resend link that routes each click through
 * YsUserActionInterceptor. onClick wraps itself, the view and a join point built from staticPart
 * in an AjcClosure1 and hands it to hookOnClick. If the closure runs, it calls resendCode, which
 * only calls onResendCode on the fragment's listener.
 */
package com.videogo.personalinfo.verifycode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$4 implements View.OnClickListener {
  public static JoinPoint.StaticPart staticPart = null;
  public final VerifyCodeFragment fragment;

  static {
    initStaticPart();
  }

  public VerifyCodeFragment$4(VerifyCodeFragment fragment) {
    this.fragment = fragment;
  }

  public static final void resendCode(VerifyCodeFragment$4 clickListener, View v, JoinPoint joinPoint) {
    // The countdown is not restarted here; that takes a separate call to the fragment's retryTime.
    VerifyCodeFragment.getListener(clickListener.fragment).onResendCode();
  }

  public static void initStaticPart() {
    Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$4.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.verifycode.VerifyCodeFragment$4", "android.view.View", "v", "", "void"), 129);
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
    // The unchecked cast rethrows any Throwable from onClick without wrapping it.
    throw (T)x;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = this;
      arrayOfObject[1] = v;
      arrayOfObject[2] = joinPoint;
      YsUserActionInterceptor.aspectOf().hookOnClick((new VerifyCodeFragment$4$AjcClosure1(arrayOfObject)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
}
