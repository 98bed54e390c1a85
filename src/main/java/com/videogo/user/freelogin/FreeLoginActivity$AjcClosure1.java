/*
 * Runs the original onCreate body as an AspectJ around closure: run ignores its own args and calls
 * FreeLoginActivity.setupOnCreate with the state array given to the constructor.
 */
package com.videogo.user.freelogin;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 环绕通知的闭包，state 依次为 activity、savedInstanceState、JoinPoint
public class FreeLoginActivity$AjcClosure1 extends AroundClosure {
    public FreeLoginActivity$AjcClosure1(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FreeLoginActivity.setupOnCreate((FreeLoginActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
