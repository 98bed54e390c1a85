/*
 * Closure that the user action interceptor receives for ShareLogoAdapter.getView; running it
 * unpacks the saved adapter, boxed position, convert view, parent and join point, then calls the
 * real item-binding body and returns its view.
 */
package com.videogo.videoshare.othershare;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareLogoAdapter$AjcClosure1 extends AroundClosure {
    public ShareLogoAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return ShareLogoAdapter.bindItemView_aroundBody0((ShareLogoAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
