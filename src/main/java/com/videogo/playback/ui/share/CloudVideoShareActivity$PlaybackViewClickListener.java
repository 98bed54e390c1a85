/*
 * Click listener on the playback view whose taps go through YsUserActionInterceptor. onClick wraps
 * itself, the view and a join point in a closure for hookOnClick, and onClickAspect does the work
 * when that closure runs. The result depends on playback status: with a clip playing or paused, a
 * tap shows or hides the progress bar. Any other status starts or stops playback through
 * togglePlayback.
 */
package com.videogo.playback.ui.share;

import android.view.View;

import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudVideoShareActivity$PlaybackViewClickListener implements View.OnClickListener
{
	  public static JoinPoint.StaticPart onClickJoinPoint;
	
	public final CloudVideoShareActivity activity;

  static
  {
    initJoinPoints();
  }

  public CloudVideoShareActivity$PlaybackViewClickListener(CloudVideoShareActivity activity)
  {
    this.activity = activity;
  }

  public static void initJoinPoints()
  {
    Factory localFactory = new Factory("CloudVideoShareActivity.java", CloudVideoShareActivity$PlaybackViewClickListener.class);
    onClickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.share.CloudVideoShareActivity$2", "android.view.View", "v", "", "void"), 300);
  }

  // 切换播放栏显示与隐藏
  public static final void onClickAspect(CloudVideoShareActivity$PlaybackViewClickListener listener, View view, JoinPoint joinPoint) {
    // With no clip loaded there is nothing to control, so the tap is ignored.
    if (listener.activity.cloudFile == null) {
      return;
    }
    if ((listener.activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) || (listener.activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PAUSE)) {
      // 是播放或者暂停时，切换进度条显示状态
      listener.activity.toggleProgressBar();
    }
    else
      listener.activity.togglePlayback();

  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = { this, view, joinPoint };
      interceptor.hookOnClick(new CloudVideoShareActivity$PlaybackViewClickListener$OnClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Rethrows any Throwable unchecked. The RuntimeException return type only lets callers write
   * throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
