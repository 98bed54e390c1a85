/*
 * Closure that resumes an intercepted click: run takes the bar, the clicked view and the join
 * point from state and passes them to PlaybackProgressBar.dispatchClick.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackProgressBar$AjcClosure1 extends AroundClosure {
    public PlaybackProgressBar$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlaybackProgressBar.dispatchClick((PlaybackProgressBar) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
