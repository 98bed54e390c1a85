/*
 * Back-button listener for MsgSettingActivity that finishes the activity it holds. Each click is
 * wrapped in MsgSettingActivity$1$AjcClosure1 and passed to YsUserActionInterceptor, which
 * proceeds to onClickBody. The static part used to build each join point is set by the class
 * initializer before any click.
 */
package com.videogo.message.list;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MsgSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity every click closes; it is set once in the constructor.
     */
    public final MsgSettingActivity activity;

    public MsgSettingActivity$1(MsgSettingActivity activity) {
      this.activity = activity;
    }

    // The click runs through the user-action interceptor, which proceeds to onClickBody.
    @Override
    public void onClick(View v) {
      try {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] args = new Object[] {this, v, point};
        interceptor.hookOnClick(new MsgSettingActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    }

    /**
     * Static so the closure can call it with the listener as an argument; the view and join point
     * are not used.
     */
    public static final void onClickBody(MsgSettingActivity$1 listener, View v, JoinPoint point) {
      listener.activity.finish();
    }

    static {
      initStaticPart();
    }

    public static void initStaticPart() {
      Factory factory = new Factory("MsgSettingActivity.java", MsgSettingActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.list.MsgSettingActivity$1",
              "android.view.View", "v", "", "void"), 36);
    }

    /**
     * Rethrows whatever the interceptor throws, checked or not, unchanged; the cast to T is
     * unchecked and erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
