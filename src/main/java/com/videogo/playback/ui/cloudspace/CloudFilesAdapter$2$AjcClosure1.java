/*
 * Around-closure for the play-button click. run casts its stored listener, View and JoinPoint back
 * to their types and calls CloudFilesAdapter$2.notifyPlayClick.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudFilesAdapter$2$AjcClosure1 extends AroundClosure {
    public CloudFilesAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = ((Object[])this.state);

        CloudFilesAdapter$2.notifyPlayClick((CloudFilesAdapter$2)state[0],(View) state[1],(JoinPoint) state[2]);

        return null;
    }
}
