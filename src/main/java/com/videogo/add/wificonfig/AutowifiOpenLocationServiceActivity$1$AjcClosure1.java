/*
 * Closure that the user action interceptor runs to carry out a click on the service screen's back
 * button.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutowifiOpenLocationServiceActivity$1$AjcClosure1 extends AroundClosure {
    public AutowifiOpenLocationServiceActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and uses the listener, view and join point saved in state, in that order.
        AutowifiOpenLocationServiceActivity$1.navigateBack((AutowifiOpenLocationServiceActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
