/*
 * Around-closure for the list adapter's getView: run unboxes slot 1 as the int position, casts the
 * other slots to adapter, convert view, parent and join point, and returns the View from
 * performGetView.
 */
package com.videogo.message.notice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NoticeCenterActivity$MessageAdapter$AjcClosure1 extends AroundClosure {
    public NoticeCenterActivity$MessageAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        return NoticeCenterActivity.MessageAdapter.performGetView((NoticeCenterActivity.MessageAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
