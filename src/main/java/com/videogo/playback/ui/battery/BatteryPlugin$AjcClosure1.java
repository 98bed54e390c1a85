/*
 * Closure that the AspectJ interceptor runs to perform BatteryPlugin's actual click handling
 * through handleClick.
 */
package com.videogo.playback.ui.battery;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BatteryPlugin$AjcClosure1 extends AroundClosure {
   public BatteryPlugin$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Reads its captured state in the order plugin, view, join point, as BatteryPlugin.onClick
      // packed it; the args parameter is not used.
      BatteryPlugin plugin = (BatteryPlugin)this.state[0];
      BatteryPlugin.handleClick(plugin, (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
