/*
 * Shows a page with a title bar and a back button. onCreate builds a join point and passes a
 * closure to the device info interceptor, whose hookOnActivityCreate runs onCreate_aroundBody0.
 * That body calls RootActivity.onCreate, sets the layout, finds the title bar and then sets its
 * title and back listener, in that order, because each step needs the result of the one before.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;

import com.videogo.devicedetect.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntelligentProtectionActivity extends RootActivity {
  public static JoinPoint.StaticPart ajc$tjp_0 = null;

  public TitleBar titleBar;

  static {
    ajc$preClinit();
  }

  // Original onCreate body, run through the interceptor's around advice
  public static final void onCreate_aroundBody0(IntelligentProtectionActivity activity, Bundle savedInstanceState,
      JoinPoint joinPoint) {
    activity.super$onCreate(savedInstanceState);
    activity.setContentView(R.layout.intelligent_protection_page);
    activity.findViews();
    activity.setupTitleBar();
  }

  public static void ajc$preClinit() {
    final Factory factory = new Factory("IntelligentProtectionActivity.java", IntelligentProtectionActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
        "com.videogo.devicedetect.defence.IntelligentProtectionActivity", "android.os.Bundle", "savedInstanceState", "",
        "void"), 17);
  }

  public final void findViews() {
    titleBar = (TitleBar) findViewById(R.id.title_bar);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
      YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
      Object[] state = {this, savedInstanceState, joinPoint};
      interceptor.hookOnActivityCreate(new IntelligentProtectionActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Rethrows without wrapping, so a checked Throwable from the interceptor leaves onCreate
      // unchanged.
      throw rethrow$(throwable);
    }
  }

  public final void setupTitleBar() {
    titleBar.setTitle(R.string.intelligent_protection);
    // Pressing back calls onBackPressed, routed through the click interceptor.
    titleBar.addBackButton(new IntelligentProtectionActivity$1(this));
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Lets the static onCreate_aroundBody0 reach RootActivity.onCreate, which a static method cannot
   * call through super.
   */
  private void super$onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
