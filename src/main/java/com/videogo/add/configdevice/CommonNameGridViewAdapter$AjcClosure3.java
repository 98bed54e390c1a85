/*
 * Replays the intercepted onClick: takes the adapter, clicked view and join point from state in
 * that order, runs dispatchClick and returns null because onClick has no result.
 */
package com.videogo.add.configdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonNameGridViewAdapter$AjcClosure3 extends AroundClosure {
    public CommonNameGridViewAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonNameGridViewAdapter.dispatchClick((CommonNameGridViewAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
