/*
 * Carries onCreate's arguments into an AspectJ around-advice so that the advice can run the
 * activity's real creation body later.
 */
package com.videogo.hybrid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MallTabActivity$AjcClosure1 extends AroundClosure {
  public MallTabActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The slots must match the array built in MallTabActivity.onCreate: activity, bundle, join
    // point.
    MallTabActivity.onCreateBody((MallTabActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
