/*
 * Wraps a CapturePlugin click as an AspectJ closure: run ignores its args, calls
 * handleCaptureClick with the plugin, view and join point stored at state indexes 0 to 2, and
 * returns null.
 */
package com.videogo.playback.ui.capture;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CapturePluginClickClosure extends AroundClosure {
    public CapturePluginClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CapturePlugin.handleCaptureClick(
                (CapturePlugin) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]
        );
        return null;
    }
}
