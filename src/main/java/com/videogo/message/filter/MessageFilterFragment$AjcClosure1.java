/*
 * Around closure for the fragment's confirm and reset clicks: run unpacks fragment, view and join
 * point from state and calls MessageFilterFragment.handleClick.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterFragment$AjcClosure1 extends AroundClosure
{
    public MessageFilterFragment$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        MessageFilterFragment.handleClick((MessageFilterFragment)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
