/*
 * Wraps one pending click so the user action interceptor can run it later; run unpacks the saved
 * state and calls CloudFileItemClickListener.handleClick.
 */
package com.videogo.playback.cvlist.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudFileItemClickListener$AjcClosure1 extends AroundClosure {
    public CloudFileItemClickListener$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slots follow onClick's order: listener, view, join point.
        Object[] objArr2 = this.state;
        CloudFileItemClickListener.handleClick((CloudFileItemClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
