/*
 * AspectJ around closure for the title bar's back click. It holds the listener, view and join
 * point in state slots 0 to 2. run ignores its own args and passes those three values to
 * GroupDefenceModeActivity$1.onBackClick.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDefenceModeActivity$1$AjcClosure1 extends AroundClosure {
    public GroupDefenceModeActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupDefenceModeActivity$1.onBackClick((GroupDefenceModeActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
