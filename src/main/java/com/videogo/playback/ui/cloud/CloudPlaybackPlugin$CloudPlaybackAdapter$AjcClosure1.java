/*
 * AspectJ around-closure for the adapter's onBindViewHolder. It unpacks the adapter, view holder,
 * position and join point from its state and runs the bind body.
 */
package com.videogo.playback.ui.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudPlaybackPlugin$CloudPlaybackAdapter$AjcClosure1 extends AroundClosure {
   public CloudPlaybackPlugin$CloudPlaybackAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The position is stored boxed in the Object state, so Conversions.intValue turns it back
      // into an int.
      CloudPlaybackPlugin.CloudPlaybackAdapter.onBindViewHolder_aroundBody0((CloudPlaybackPlugin.CloudPlaybackAdapter)state[0], (CloudPlaybackPlugin.CloudViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
