/*
 * Closure that the service's onCreate hook proceeds through: it unpacks the YsmpService and the
 * join point stored at construction and runs the service's real onCreate body.
 */
package com.videogo.ysmp.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YsmpService$AjcClosure1 extends AroundClosure {
    public YsmpService$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        YsmpService.ajc$inlineAccessMethod$com_videogo_ysmp_core_YsmpService$com_videogo_ysmp_core_ysmpServiceAspect$performOnCreate((YsmpService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
