/*
 * Holds one getView call's arguments as an AspectJ around-closure; run unpacks the state array in
 * the order getView fills it (adapter, boxed position, convertView, parent, join point) and
 * returns the row buildView makes.
 */
package com.videogo.message;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListAdapter$BuildViewClosure extends AroundClosure {
    public MessageListAdapter$BuildViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MessageListAdapter.buildView((MessageListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
