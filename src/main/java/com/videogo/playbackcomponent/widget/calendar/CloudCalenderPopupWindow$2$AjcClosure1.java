/*
 * Wraps the calendar popup's click body as an AspectJ around-closure so an interceptor can decide
 * when to run it.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudCalenderPopupWindow$2$AjcClosure1 extends AroundClosure {

    public CloudCalenderPopupWindow$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is listener, clicked view, join point, matching the array built in the
        // listener's onClick.
        CloudCalenderPopupWindow$2.dismissOnClick((CloudCalenderPopupWindow$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
