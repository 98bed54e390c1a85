/*
 * Back-button listener for the slice screen. Each click builds a join point and hands a closure to
 * the user-action interceptor's click hook. When the hook proceeds, the closure calls
 * handleBackClick, which makes the activity go back. The static join-point part is built once,
 * when the class loads.
 */
package com.videogo.playback.ui.timeslice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimeSliceCutActivity$2 implements View.OnClickListener {
      public final TimeSliceCutActivity activity;
      public static JoinPoint.StaticPart onClickJoinPoint;

      static { initJoinPoint(); }

      public TimeSliceCutActivity$2(TimeSliceCutActivity activity) {
        this.activity = activity;
      }

      public static void initJoinPoint() {
        Factory factory = new Factory("TimeSliceCutActivity.java", TimeSliceCutActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.timeslice.TimeSliceCutActivity$2", "android.view.View", "v", "", "void"), 207);
      }

      @Override
      public void onClick(View view) {
        try {
          JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
          YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
          Object[] args = new Object[]{this, view, point};
          // The body runs only if the interceptor proceeds with this closure. The order of the
          // three array elements must match the indexes the closure reads: listener, view, join
          // point.
          interceptor.hookOnClick((new TimeSliceCutActivity$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      }

      /**
       * Ignores the view and join point and only delegates back navigation to the owning activity.
       */
      public static final void handleBackClick(TimeSliceCutActivity$2 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
      }

      /**
       * The unchecked generic cast lets any caught throwable, checked or not, propagate unwrapped
       * from onClick.
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
