/*
 * Lets the click interceptor call DeleteClickListener.handleDelete with the listener, view and
 * join point stored when the click was wrapped.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickListener$AjcClosure1 extends AroundClosure {
    /**
     * run ignores its own arguments and returns null because the handler returns nothing.
     */
    public DeleteClickListener$AjcClosure1 ( Object[] args ) { super ( args ) ; } @Override public  Object run ( Object[] args ) { Object[] state = this.state; DeleteClickListener deleteClickListener = (DeleteClickListener) state[0]; View view = (View) state[1]; JoinPoint tjp = (JoinPoint) state[2]; 
DeleteClickListener.handleDelete(deleteClickListener, view, tjp); return null; }
}
