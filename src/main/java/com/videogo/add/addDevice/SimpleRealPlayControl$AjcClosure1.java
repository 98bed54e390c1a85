/*
 * Holds the play control, clicked view and join point as AspectJ closure state; when the advice
 * proceeds, run passes them in that order to handleRetryClick.
 */
package com.videogo.add.addDevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleRealPlayControl$AjcClosure1 extends AroundClosure {
    public SimpleRealPlayControl$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SimpleRealPlayControl.handleRetryClick((SimpleRealPlayControl) state[0], (View)state[1], (JoinPoint)state[2]);

        return null;
    }

}
