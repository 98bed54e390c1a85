/*
 * Packs the arguments of an adapter getView call into an AspectJ around-closure so the user-action
 * interceptor can later build the row by calling run().
 */
package com.videogo.videolock;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetViewClosure extends AroundClosure {

    public GetViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array order (adapter, boxed position, convertView, parent, join point) must
        // match the array getView builds.
        return VLDoorRecordAdapter.hookGetView((VLDoorRecordAdapter) state[0],
                Conversions.intValue(state[1]),
                (View) state[2],
                (ViewGroup) state[3],
                (JoinPoint) state[4]);
    }
}
