/*
 * Closure that carries the back-button listener, the clicked view and the join point in its state
 * array, and whose run hands them to onBackClickBody while ignoring its args parameter.
 */
package com.videogo.devicesetting.videomode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoModeSettingActivity$1$AjcClosure1 extends AroundClosure {
    public VideoModeSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoModeSettingActivity$1.onBackClickBody((VideoModeSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
