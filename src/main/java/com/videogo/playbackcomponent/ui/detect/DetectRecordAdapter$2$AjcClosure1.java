/*
 * AspectJ around-closure holding a click's arguments; run ignores its own argument and unpacks the
 * stored state, in the order listener, view, join point, into handleClick.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectRecordAdapter$2$AjcClosure1 extends AroundClosure {
    public DetectRecordAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DetectRecordAdapter$2.handleClick((DetectRecordAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
