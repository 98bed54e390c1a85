/*
 * AspectJ around-closure for the plugin's click handler. It unpacks the plugin, clicked view and
 * join point from its state, calls onClick_aroundBody0 and returns null.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudPlaybackPlugin$AjcClosure1 extends AroundClosure {
   public CloudPlaybackPlugin$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CloudPlaybackPlugin.onClick_aroundBody0((CloudPlaybackPlugin)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
