/*
 * Closure handed to the user action interceptor for ShareLogoAdapter.onClick; running it unpacks
 * the adapter, clicked view and join point from its state, performs the logo-click handling and
 * returns null.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareLogoAdapter$AjcClosure3 extends AroundClosure {
    public ShareLogoAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ShareLogoAdapter.handleLogoClick_aroundBody2((ShareLogoAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
