/*
 * Wraps the back button's click as an AspectJ around closure. run takes the listener, view and
 * join point out of the state array, in the order onClick packed them, and calls onClickBody.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemPermissionSettingActivity$1$AjcClosure1 extends AroundClosure {
    public SystemPermissionSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SystemPermissionSettingActivity$1.onClickBody((SystemPermissionSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
