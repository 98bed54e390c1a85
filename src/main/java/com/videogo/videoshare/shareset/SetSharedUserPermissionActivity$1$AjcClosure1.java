/*
 * Around-closure that the click interceptor runs to perform the real back-button click: run()
 * takes the listener, view and join point stored in state and passes them to performBackClick,
 * returning null.
 */
package com.videogo.videoshare.shareset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetSharedUserPermissionActivity$1$AjcClosure1 extends AroundClosure {
    public SetSharedUserPermissionActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetSharedUserPermissionBackListener.performBackClick((SetSharedUserPermissionBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
