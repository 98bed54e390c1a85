/*
 * Holds the adapter, boxed position, convertView, parent and join point in the order getView packs
 * them, and on run unboxes the position and returns the row built by
 * AlarmMusicListAdapter.getViewBody.
 */
package com.videogo.devicemedia.babycare;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlarmMusicListAdapter$AjcClosure1 extends AroundClosure {
    public AlarmMusicListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AlarmMusicListAdapter.getViewBody((AlarmMusicListAdapter) state[0], Conversions.intValue(state[1]),
                (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
