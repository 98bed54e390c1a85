/*
 * Connects the click interceptor back to CheckClickListener.handleCheck when the interceptor runs
 * this closure for a row tap.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckClickListener$AjcClosure1 extends AroundClosure {
    /**
     * run ignores its own arguments and reads the captured state array instead. Indices 0, 1 and 2
     * must match the order in which onClick builds that array.
     */
    public CheckClickListener$AjcClosure1 ( Object[] args ) { super ( args ) ; } @Override public  Object run ( Object[] args ) { Object[] state = this.state; CheckClickListener checkClickListener = (CheckClickListener) state[0]; View view = (View) state[1]; JoinPoint tjp = (JoinPoint) state[2]; 
CheckClickListener.handleCheck(checkClickListener, view, tjp); return null; }
}
