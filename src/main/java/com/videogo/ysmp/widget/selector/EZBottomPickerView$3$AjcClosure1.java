/*
 * Holds an EZBottomPickerView$3 listener, the clicked view and the join point as closure state;
 * run unpacks them by position, calls handleClick and returns null.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZBottomPickerView$3$AjcClosure1 extends AroundClosure {
    public EZBottomPickerView$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EZBottomPickerView$3.handleClick((EZBottomPickerView$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
