/*
 * Closure that the click interceptor invokes to run the back button's click body, passing back the
 * listener, view and join point stored at construction.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntelligentProtectionActivity$1$AjcClosure1 extends AroundClosure {
    public IntelligentProtectionActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the order listener, view, join point matches the array
        // built in onClick.
        Object[] state = this.state;
        IntelligentProtectionActivity$1.onClick_aroundBody0((IntelligentProtectionActivity$1)state[0], (View)state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
