/*
 * Closure handed to the click interceptor: its state array holds the dialog, the clicked view and
 * the join point, in that order, and run passes them to CommonInputDialog.handleClick, returning
 * null.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonInputDialog$AjcClosure1 extends AroundClosure
{
    public CommonInputDialog$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        Object[] state = this.state;
        CommonInputDialog.handleClick((CommonInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
