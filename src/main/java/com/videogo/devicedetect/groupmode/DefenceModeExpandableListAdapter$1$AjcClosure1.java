/*
 * Closure that the click interceptor invokes to run the switch button's click body, using the
 * listener, view and join point stored at construction in that order.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceModeExpandableListAdapter$1$AjcClosure1 extends AroundClosure {
    public DefenceModeExpandableListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DefenceModeExpandableListAdapter$1.onClick_aroundBody0((DefenceModeExpandableListAdapter$1)state[0],
                (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
