/*
 * Runs ToolsHotPotGuidActivity$2.onBackClicked once YsUserActionInterceptor proceeds with the
 * click.
 */
package com.videogo.add.hotpot;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolsHotPotGuidActivity$2$AjcClosure1 extends AroundClosure {
  public ToolsHotPotGuidActivity$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // Unpacks listener, view and join point in the order onClick stored them.
    Object[] state = (Object[]) this.state;
    ToolsHotPotGuidActivity$2.onBackClicked((ToolsHotPotGuidActivity$2)state[0], (View)state[1], (JoinPoint) state[2]);
    return null;
  }
}
