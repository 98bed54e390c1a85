/*
 * Holds the arguments of one getView call so the list-item interceptor can proceed into
 * IndustryAdapter.bindView. The boxed position at index 1 is unboxed back to an int, and the built
 * row view is returned.
 */
package com.videogo.devicesetting.router;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IndustryAdapter$AjcClosure1 extends AroundClosure {
    public IndustryAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return IndustryAdapter.bindView((IndustryAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
