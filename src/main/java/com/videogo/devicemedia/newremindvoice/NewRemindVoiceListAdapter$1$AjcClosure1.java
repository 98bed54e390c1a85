/*
 * Holds the listener, clicked view and join point captured by a delete-button click, and when run
 * passes them back to handleDelete, returning null because that handler returns nothing.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRemindVoiceListAdapter$1$AjcClosure1 extends AroundClosure {
    public NewRemindVoiceListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NewRemindVoiceListAdapter$1.handleDelete((NewRemindVoiceListAdapter$1) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
