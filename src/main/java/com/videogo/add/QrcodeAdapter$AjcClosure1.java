/*
 * Closure that resumes an intercepted getView call: run unboxes the position with
 * Conversions.intValue, casts the other saved values, and returns the row view built by
 * QrcodeAdapter.buildItemView.
 */
package com.videogo.add;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QrcodeAdapter$AjcClosure1 extends AroundClosure {
    public QrcodeAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return QrcodeAdapter.buildItemView((QrcodeAdapter) this.state[0], Conversions.intValue(this.state[1]), (View) this.state[2], (ViewGroup) this.state[3], (JoinPoint) this.state[4]);
    }
}
