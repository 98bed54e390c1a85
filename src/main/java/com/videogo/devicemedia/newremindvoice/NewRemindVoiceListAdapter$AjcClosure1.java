/*
 * Carries the adapter, boxed position, recycled view, parent and join point captured by getView.
 * When run, it unboxes the position and returns the row view built by bindItemView.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewRemindVoiceListAdapter$AjcClosure1 extends AroundClosure {
    public NewRemindVoiceListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return NewRemindVoiceListAdapter.bindItemView((NewRemindVoiceListAdapter) this.state[0],Conversions.intValue(this.state[1]),(View)this.state[2],(ViewGroup)this.state[3],(JoinPoint)this.state[4]);
    }
}
