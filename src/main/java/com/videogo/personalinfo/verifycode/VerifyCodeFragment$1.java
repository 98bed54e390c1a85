/*
 * Click listener for the fragment's clear icon that routes each click through
 * YsUserActionInterceptor. onClick builds a join point from the static part and packs the
 * listener, view and join point into an AjcClosure1. It then hands that closure to hookOnClick. If
 * the closure runs, it calls clearInput, which empties the verification code field and opens the
 * input method on it.
 */
package com.videogo.personalinfo.verifycode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$1 implements View.OnClickListener {
  public static JoinPoint.StaticPart staticPart = null;
  public final VerifyCodeFragment fragment;

  static {
    // staticPart must be built before any onClick, because makeJP reads it.
    initStaticPart();
  }

  public VerifyCodeFragment$1(VerifyCodeFragment fragment) {
    this.fragment = fragment;
  }

  public static final void clearInput(VerifyCodeFragment$1 clickListener, View v, JoinPoint joinPoint) {
    VerifyCodeFragment.getVerifyCodeEt(clickListener.fragment).setText("");
    // The field is fetched again through the accessor so the keyboard opens on the same EditText
    // that was just emptied.
    VerifyCodeFragment.showInputMethodFor(clickListener.fragment, VerifyCodeFragment.getVerifyCodeEt(clickListener.fragment));
  }

  public static void initStaticPart() {
    Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$1.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.verifycode.VerifyCodeFragment$1", "android.view.View", "v", "", "void"), 91);
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
    // The unchecked cast lets a checked Throwable from the interceptor leave onClick, which
    // declares none, without being wrapped.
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
      YsUserActionInterceptor.aspectOf().hookOnClick((new VerifyCodeFragment$1$AjcClosure1(arrayOfObject)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
}
