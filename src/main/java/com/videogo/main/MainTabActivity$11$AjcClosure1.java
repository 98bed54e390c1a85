/*
 * Holds the arguments of MainTabActivity$11.onReceive as an AspectJ AroundClosure, so that the
 * intercepting aspect can run the receiver's body through run.
 */
package com.videogo.main;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainTabActivity$11$AjcClosure1 extends AroundClosure {
    public MainTabActivity$11$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The slots match the array built in onReceive: receiver, context, intent, then join
        // point.
        MainTabActivity$11.onReceiveMainTab((MainTabActivity$11)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
        return null;
    }
}
