/*
 * An AspectJ around-closure that, when the interceptor runs it, calls
 * ApCopyPwdGuidDialog.handleClick with the dialog, view and join point held in its state array.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApCopyPwdGuidDialog$AjcClosure1 extends AroundClosure {
    public ApCopyPwdGuidDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ApCopyPwdGuidDialog.handleClick((ApCopyPwdGuidDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
