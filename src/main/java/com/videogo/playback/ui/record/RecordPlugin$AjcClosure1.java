/*
 * Lets the click interceptor resume a recorded RecordPlugin click: run unpacks the stored plugin,
 * view and join point and passes them to RecordPlugin.onClickAdvice.
 */
package com.videogo.playback.ui.record;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordPlugin$AjcClosure1
        extends AroundClosure
{
    public RecordPlugin$AjcClosure1(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        RecordPlugin.onClickAdvice((RecordPlugin) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
