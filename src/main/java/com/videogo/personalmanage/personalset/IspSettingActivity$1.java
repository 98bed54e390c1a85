/*
 * The click listener shared by all ISP list rows. onClick wraps the tap in a closure for the user
 * action interceptor, and selectIspItem, called through IspSettingActivity$1$AjcClosure1, moves
 * the selection. Selecting only updates the activity's shared state; the choice is stored only
 * when saveIspSettings runs later.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;
import android.widget.ImageView;

import com.videogo.personalmanage.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IspSettingActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  /**
   * The activity whose selection fields this listener changes through its static accessors.
   */
  public final IspSettingActivity activity;
  
  static
  {
    initStaticParts();
  }
  
  public IspSettingActivity$1(IspSettingActivity activity)
  {
    this.activity = activity;
  }
  
  public static void initStaticParts()
  {
    Factory factory = new Factory("IspSettingActivity.java", IspSettingActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.IspSettingActivity$1", "android.view.View", "v", "", "void"), 97);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // The closure state is {this listener, tapped view, join point}, the same order the
      // closure's run method reads.
      YsUserActionInterceptor.aspectOf().hookOnClick(new IspSettingActivity$1$AjcClosure1(new Object[] { this, view, Factory.makeJP(onClickStaticPart, this, this, view) }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  // Marks the tapped ISP item as the selected one.
  public static final void selectIspItem(IspSettingActivity$1 listener, View view, JoinPoint point)
  {
    HikStat.onEvent(listener.activity, HikAction.ACTION_isp_specify);
    // The row's tag must be the Integer set in initUI. Any view without one would fail this cast.
    IspSettingActivity.setSelectedIspIndex(listener.activity, ((Integer)view.getTag()).intValue());
    ImageView showCheckIv = (ImageView)view.findViewById(R.id.show_check_iv);
    // The old check is hidden before the new one is shown. Tapping the already checked row hides
    // it and shows it again, so it stays visible. Null means no row has been checked yet.
    if (IspSettingActivity.getSelectedCheckIcon(listener.activity) != null) {
      IspSettingActivity.getSelectedCheckIcon(listener.activity).setVisibility(View.INVISIBLE);
    }
    showCheckIv.setVisibility(View.VISIBLE);
    IspSettingActivity.setSelectedCheckIcon(listener.activity, showCheckIv);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
