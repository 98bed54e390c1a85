/*
 * AspectJ around closure for the retry button's click. It holds the listener, view and join point
 * in state slots 0 to 2. run ignores its own args and passes those three values to
 * GroupDefenceModeActivity$2.onRetryClick.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDefenceModeActivity$2$AjcClosure1 extends AroundClosure {
    public GroupDefenceModeActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupDefenceModeActivity$2.onRetryClick((GroupDefenceModeActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
