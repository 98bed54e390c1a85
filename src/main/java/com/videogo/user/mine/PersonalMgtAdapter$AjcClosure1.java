/*
 * Lets the interceptor build a row: run unpacks the stored adapter, position, recycled view,
 * parent and join point, and returns getViewInternal's view.
 */
package com.videogo.user.mine;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PersonalMgtAdapter$AjcClosure1 extends AroundClosure {
    public PersonalMgtAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // intValue unboxes the Integer that getView stored in slot 1.
        return PersonalMgtAdapter.getViewInternal((PersonalMgtAdapter) this.state[0], Conversions.intValue(this.state[1]), (View) this.state[2], (ViewGroup) this.state[3], (JoinPoint) this.state[4]);
    }
}
