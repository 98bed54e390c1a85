/*
 * Unpacks the stored listener, adapter view, row view, boxed position and id, and join point. It
 * converts the two numbers back to int and long and calls the item-click body when the interceptor
 * proceeds.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelMapActivity$8$AjcClosure1 extends AroundClosure {
    public ChannelMapActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapActivity$8.onVideoItemClick((ChannelMapActivity$8) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
