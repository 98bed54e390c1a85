/*
 * AspectJ around-closure for one onClick call: run unpacks adapter, view and join point in the
 * order onClick packs them, calls handleClick, and returns null for the void result.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListAdapter$HandleClickClosure extends AroundClosure {
    public MessageListAdapter$HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageListAdapter.handleClick((MessageListAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
