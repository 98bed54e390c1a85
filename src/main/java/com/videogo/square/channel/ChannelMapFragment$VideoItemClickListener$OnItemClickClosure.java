/*
 * Closure the user action interceptor invokes for a list item tap. run reads six state slots
 * (listener, adapter view, view, boxed position, boxed id, join point), unboxes the two numbers
 * through Conversions and calls handleItemClick.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelMapFragment$VideoItemClickListener$OnItemClickClosure extends AroundClosure {
    public ChannelMapFragment$VideoItemClickListener$OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapFragment$VideoItemClickListener.handleItemClick((ChannelMapFragment$VideoItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
