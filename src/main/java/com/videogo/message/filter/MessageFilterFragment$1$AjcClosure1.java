/*
 * Around closure for the retry listener's click: when the interceptor proceeds, run unpacks the
 * listener, view and join point from state and calls MessageFilterFragment$1.handleClick.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterFragment$1$AjcClosure1 extends AroundClosure
{
    public MessageFilterFragment$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        MessageFilterFragment$1.handleClick((MessageFilterFragment$1)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
