/*
 * AspectJ around-closure that, when the advice proceeds, unpacks the stored listener, clicked view
 * and join point and calls the static onClickAdvice body, then returns null.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudPlaybackPlugin$10$AjcClosure1 extends AroundClosure {
   public CloudPlaybackPlugin$10$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CloudPlaybackPlugin$10.onClickAdvice((CloudPlaybackPlugin$10)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
