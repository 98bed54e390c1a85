/*
 * Wraps one AddressAdapter.getView call as an AspectJ around-closure, so an interceptor decides
 * when the real row binding runs.
 */
package com.videogo.square.share.map;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddressAdapter$AjcClosure1 extends AroundClosure {
    public AddressAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds, in this order, the adapter, the boxed position, convertView, the parent and
        // the join point, matching the array built in getView.
        return AddressAdapter.bindView((AddressAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
