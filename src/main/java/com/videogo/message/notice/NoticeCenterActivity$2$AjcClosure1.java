/*
 * Around-closure for item clicks: run reads six stored slots, unboxes slot 3 as the int position
 * and slot 4 as the long id via Conversions, then calls performOnItemClick and returns null.
 */
package com.videogo.message.notice;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NoticeCenterActivity$2$AjcClosure1 extends AroundClosure {
    public NoticeCenterActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoticeCenterActivity$2.performOnItemClick((NoticeCenterActivity$2) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
