/*
 * The back button listener. onClick hands the tap to the user action interceptor, and saveAndExit,
 * reached through IspSettingActivity$2$AjcClosure1, stores the settings, returns RESULT_OK and
 * closes the screen, just as the Back key does.
 */
package com.videogo.personalmanage.personalset;

import android.app.Activity;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IspSettingActivity$2
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final IspSettingActivity activity;
  
  static
  {
    initStaticParts();
  }
  
  public IspSettingActivity$2(IspSettingActivity activity)
  {
    this.activity = activity;
  }
  
  public static void initStaticParts()
  {
    Factory factory = new Factory("IspSettingActivity.java", IspSettingActivity$2.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.IspSettingActivity$2", "android.view.View", "v", "", "void"), 193);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      YsUserActionInterceptor.aspectOf().hookOnClick(new IspSettingActivity$2$AjcClosure1(new Object[] { this, view, Factory.makeJP(onClickStaticPart, this, this, view) }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Saving must come before finish, so LocalInfo holds the choice by the time the caller gets the
   * result.
   */
  public static final void saveAndExit(IspSettingActivity$2 listener, View view, JoinPoint point)
  {
    IspSettingActivity.accessSaveIspSettings(listener.activity);
    listener.activity.setResult(Activity.RESULT_OK);
    listener.activity.finish();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
