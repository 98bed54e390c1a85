/*
 * Around-advice closure for LoginInfoAdapter.getView: run unpacks the state array that getView
 * packs and calls getViewBody with the adapter, the unboxed position, convertView, parent and the
 * join point.
 */
package com.videogo.terminalmanage;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginInfoAdapter$AjcClosure1 extends AroundClosure {
    public LoginInfoAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoginInfoAdapter.getViewBody((LoginInfoAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
