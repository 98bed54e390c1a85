/*
 * Closure holding the activity, the saved-state bundle and the join point, in that order; run
 * casts each entry back and calls VideoModeSettingActivity.onCreateBody, ignoring its args
 * parameter.
 */
package com.videogo.devicesetting.videomode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoModeSettingActivity$AjcClosure1 extends AroundClosure {
    public VideoModeSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoModeSettingActivity.onCreateBody((VideoModeSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
