/*
 * AspectJ around closure for the no-device button's click. It holds the listener, view and join
 * point in state slots 0 to 2. run ignores its own args and passes those three values to
 * GroupDefenceModeActivity$3.onStoreClick.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDefenceModeActivity$3$AjcClosure1 extends AroundClosure {
    public GroupDefenceModeActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupDefenceModeActivity$3.onStoreClick((GroupDefenceModeActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
