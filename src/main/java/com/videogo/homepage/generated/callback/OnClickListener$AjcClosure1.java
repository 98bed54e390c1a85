/*
 * Holds one click's arguments for the interceptor's around advice; running the closure unpacks
 * them and hands them to OnClickListener.dispatchOnClick.
 */
package com.videogo.homepage.generated.callback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickListener$AjcClosure1 extends AroundClosure {
    public OnClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the three values that OnClickListener.onClick packs, in the same order.
        Object[] state = this.state;
        OnClickListener.dispatchOnClick((OnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
