/*
 * Lets the list-item interceptor build a row by calling RemindVoiceListAdapter.createItemView. It
 * passes the adapter, position, recycled view, parent and join point that getView captured.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RemindVoiceListAdapter$AjcClosure1 extends AroundClosure {
    /**
     * getView boxed the position with Conversions.intObject, and it is unboxed here. The indices 0
     * to 4 must match that state array.
     */
    public RemindVoiceListAdapter$AjcClosure1 ( Object[] args ) { super ( args ) ; } @Override public  Object run ( Object[] args ) { Object[] state = this.state; RemindVoiceListAdapter adapter = (RemindVoiceListAdapter) state[0]; int position = Conversions.intValue ( state[1] ) ; View convertView = (View) state[2]; ViewGroup parent = (ViewGroup) state[3]; JoinPoint tjp = (JoinPoint) state[4]; 
return RemindVoiceListAdapter.createItemView ( adapter, position, convertView, parent, tjp ); }
}
