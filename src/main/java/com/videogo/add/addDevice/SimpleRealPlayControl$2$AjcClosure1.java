/*
 * Carries the SMS-decrypt link listener, clicked view and join point as AspectJ closure state;
 * when the advice proceeds, run replays them into openSmsDecryptActivity and returns null.
 */
package com.videogo.add.addDevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleRealPlayControl$2$AjcClosure1 extends AroundClosure {
    public SimpleRealPlayControl$2$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SimpleRealPlayControl$2.openSmsDecryptActivity((SimpleRealPlayControl$2)state[0], (View)state[1], (JoinPoint)state[2]);

        return null;
    }

}
