/*
 * Click listener for the fragment's next button that routes each click through
 * YsUserActionInterceptor. onClick packs itself, the view and a join point built from staticPart
 * into an AjcClosure1, then passes that closure to hookOnClick. If the closure runs, it calls
 * submitCode, which sends the typed code to the fragment's OnVerifyCodeListener through
 * onNextStep.
 */
package com.videogo.personalinfo.verifycode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$3 implements View.OnClickListener {
  public static JoinPoint.StaticPart staticPart = null;
  public final VerifyCodeFragment fragment;

  static {
    initStaticPart();
  }

  public VerifyCodeFragment$3(VerifyCodeFragment fragment) {
    this.fragment = fragment;
  }

  public static final void submitCode(VerifyCodeFragment$3 clickListener, View v, JoinPoint joinPoint) {
    // getVerifyCode returns an empty string, not null, for an empty field, and the listener must
    // already be set.
    VerifyCodeFragment.getListener(clickListener.fragment).onNextStep(clickListener.fragment.getVerifyCode());
  }

  public static void initStaticPart() {
    Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$3.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.verifycode.VerifyCodeFragment$3", "android.view.View", "v", "", "void"), 122);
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
      YsUserActionInterceptor.aspectOf().hookOnClick((new VerifyCodeFragment$3$AjcClosure1(arrayOfObject)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
}
