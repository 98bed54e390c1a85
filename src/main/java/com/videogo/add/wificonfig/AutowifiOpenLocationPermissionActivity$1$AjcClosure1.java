/*
 * Closure that the user action interceptor runs to carry out a click on the back button.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutowifiOpenLocationPermissionActivity$1$AjcClosure1 extends AroundClosure {
    public AutowifiOpenLocationPermissionActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and reads the listener, view and join point from state, in the order
        // onClick stored them.
        AutowifiOpenLocationPermissionActivity$1.navigateBack((AutowifiOpenLocationPermissionActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
