/*
 * Holds the listener, view and join point that the AspectJ interceptor receives, and its run
 * method hands them to CloudFileDownLoadManager$1.handleClick.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudFileDownLoadManager$1$AjcClosure1 extends AroundClosure {
    public CloudFileDownLoadManager$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in onClick: listener, view, join point.
        CloudFileDownLoadManager$1.handleClick((CloudFileDownLoadManager$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
