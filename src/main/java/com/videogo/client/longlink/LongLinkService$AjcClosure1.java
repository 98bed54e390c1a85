/*
 * Closure for the onCreate advice: when run, it calls LongLinkService.callSuperOnCreate with the
 * service and join point stored in state slots 0 and 1.
 */
package com.videogo.client.longlink;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LongLinkService$AjcClosure1 extends AroundClosure {
  public LongLinkService$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LongLinkService.callSuperOnCreate((LongLinkService)state[0],(JoinPoint)state[1]);
    return null;
  }
}
