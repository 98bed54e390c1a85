/*
 * Closure for NewRemindVoiceActivity$3.onItemClick; state holds the listener, parent, view, boxed
 * position, boxed id and join point in that order, and run unboxes position and id with
 * Conversions before calling itemClickImpl.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewRemindVoiceActivity$3$AjcClosure1 extends AroundClosure {
    public NewRemindVoiceActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRemindVoiceActivity$3.itemClickImpl((NewRemindVoiceActivity$3) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
