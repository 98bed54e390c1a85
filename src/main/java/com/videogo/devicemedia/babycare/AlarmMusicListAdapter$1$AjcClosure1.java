/*
 * Packs the listener, clicked view and join point in the order onClick builds them, so that when
 * run is called it invokes AlarmMusicListAdapter$1.handleItemClick with them.
 */
package com.videogo.devicemedia.babycare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlarmMusicListAdapter$1$AjcClosure1 extends AroundClosure {
    public AlarmMusicListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AlarmMusicListAdapter$1.handleItemClick((AlarmMusicListAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
