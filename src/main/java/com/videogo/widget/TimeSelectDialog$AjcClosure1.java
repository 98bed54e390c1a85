/*
 * Closure holding a dialog, the clicked view and the join point. Its run passes them to the
 * dialog's static handleClick and returns null.
 */
package com.videogo.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeSelectDialog$AjcClosure1 extends AroundClosure { 
 
    public TimeSelectDialog$AjcClosure1(Object[] args) { 
        super(args);
    }
 
    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state;
        TimeSelectDialog.handleClick((TimeSelectDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null; 
    } 
 
}
