/*
 * Holds the fragment's click arguments so the click interceptor can run them later. Its run method
 * unpacks the saved state array and calls MyShareFragment.handleClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareFragment$AjcClosure1 extends AroundClosure {
    public MyShareFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareFragment.handleClick((MyShareFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
