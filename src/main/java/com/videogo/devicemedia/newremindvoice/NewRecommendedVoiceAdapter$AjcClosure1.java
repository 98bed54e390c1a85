/*
 * Around-closure that the AspectJ runtime uses to run the real body of
 * NewRecommendedVoiceAdapter.getView when the interceptor proceeds.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewRecommendedVoiceAdapter$AjcClosure1 extends AroundClosure {
    public NewRecommendedVoiceAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array follows the order getView packs it in: adapter, boxed position,
        // convertView, parent, join point. The position is unboxed back to an int here.
        return NewRecommendedVoiceAdapter.bindItemView((NewRecommendedVoiceAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
