/*
 * Click listener that sends each click through the user-action interceptor's hookOnClick advice
 * instead of acting directly. When the advice proceeds, the closure calls onClickAdvice, which
 * reapplies the plugin's current selection. The static join-point part is built once when the
 * class loads and is reused for every click.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudPlaybackPlugin$10 implements View.OnClickListener {
   public static JoinPoint.StaticPart ajc$tjp_0;
   public final CloudPlaybackPlugin plugin;

   static {
      initJoinPoints();
   }

   public CloudPlaybackPlugin$10(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("CloudPlaybackPlugin.java", CloudPlaybackPlugin$10.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.cloud.CloudPlaybackPlugin$10", "android.view.View", "v", "", "void"), 1527);
   }

   @Override
   public void onClick(View view) {
      try {
         // Builds a new join point for each click from the shared static part, with this listener
         // as target and the clicked view as argument.
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] state = new Object[]{this, view, joinPoint};
         // The state array order (listener, view, join point) must match the indexes the closure
         // reads back.
         interceptor.hookOnClick((new CloudPlaybackPlugin$10$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any throwable from the advice, checked or not, leaves this method unchanged.
         throw rethrow$(thrown);
      }
   }

   public static final void onClickAdvice(CloudPlaybackPlugin$10 listener, View view, JoinPoint joinPoint) {
      CloudPlaybackPlugin plugin = listener.plugin;
      // Reads the plugin's current selection and passes it straight back to applySelection, so a
      // click reapplies whatever is already selected.
      CloudPlaybackPlugin.applySelection(plugin, CloudPlaybackPlugin.getSelection(plugin));
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
