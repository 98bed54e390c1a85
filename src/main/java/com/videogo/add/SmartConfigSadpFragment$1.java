/*
 * Handles the Next button click. The static initializer builds the onClick join-point signature
 * once. Each onClick then makes a join point from it and hands the interceptor's hookOnClick a
 * closure over this listener, the view and that join point. When that closure runs, it calls
 * handleNextClick. handleNextClick disables the button, starts configuration on the fragment,
 * registers the fragment for device-found callbacks and starts its countdown timer.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击下一步
 *
 */
public class SmartConfigSadpFragment$1 implements View.OnClickListener {
  public static JoinPoint.StaticPart joinPointStaticPart = null;
  public final SmartConfigSadpFragment fragment;

  static {
    // This must run before any onClick, because makeJP reads joinPointStaticPart and would
    // otherwise get null.
    initStaticPart();
  }

  public SmartConfigSadpFragment$1(SmartConfigSadpFragment fragment) {
    this.fragment = fragment;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("SmartConfigSadpFragment.java", SmartConfigSadpFragment$1.class);
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.add.SmartConfigSadpFragment$1", "android.view.View",
            "v", "", "void"), 73);
  }

  @Override
  public void onClick(final View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      interceptor.hookOnClick(new SmartConfigSadpFragment$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // rethrow lets checked throwables from hookOnClick leave onClick, which cannot declare them.
      throw rethrow(throwable);
    }
  }

  public static final void handleNextClick(final SmartConfigSadpFragment$1 clickListener, final View view, final JoinPoint joinPoint) {
    // Removing the listener first keeps repeated taps from starting a second attempt; the timer's
    // onFinish puts it back with the retry text.
    SmartConfigSadpFragment.getNextButton(clickListener.fragment).setOnClickListener(null);
    SmartConfigSadpFragment.getNextButton(clickListener.fragment).setText(R.string.sadp_wifi_connecting);
    SmartConfigSadpFragment.getNextButton(clickListener.fragment).setEnabled(false);
    SmartConfigSadpFragment.startConfigFor(clickListener.fragment);
    ActivateManager.getInstance().setOnDeviceFoundListener(clickListener.fragment);
    // The timer is null until the fragment's onActivityCreated creates it, so a click before that
    // skips the countdown.
    if (SmartConfigSadpFragment.getCountDownTimer(clickListener.fragment) != null) {
      SmartConfigSadpFragment.getCountDownTimer(clickListener.fragment).start();
    }
  }

  // Rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
