/*
 * Packages one receiver callback as an AspectJ AroundClosure, so the broadcast hook can run it
 * later through run.
 */
package com.videogo.reactnative.util;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GpsListener$1$AjcClosure1 extends AroundClosure{
    public GpsListener$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        // state holds the arguments in the order onReceive builds them: receiver, context, intent,
        // join point. The casts rely on that order, so both sides must change together. Returns
        // null because handleReceive is void.
        Object[] objs = this.state;
        GpsListener$1.handleReceive((GpsListener$1) objs[0], (Context) objs[1], (Intent) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
