/*
 * Runs a tapped row's click handling when the interceptor proceeds: run ignores its argument,
 * forwards the stored listener, view and JoinPoint to handleClick and returns null.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifilistAdapterClickClosure extends AroundClosure {
    public WifilistAdapterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifilistAdapterClickListener.handleClick((WifilistAdapterClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
