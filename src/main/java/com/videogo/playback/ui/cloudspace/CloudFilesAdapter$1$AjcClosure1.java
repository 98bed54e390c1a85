/*
 * Around-closure that keeps a row click listener, its View and JoinPoint in its state array. When
 * run, it casts them back and calls CloudFilesAdapter$1.notifyItemClick.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudFilesAdapter$1$AjcClosure1 extends AroundClosure {
    public CloudFilesAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = ((Object[])this.state);

        CloudFilesAdapter$1.notifyItemClick((CloudFilesAdapter$1)state[0],(View) state[1],(JoinPoint) state[2]);

        return null;
    }
}
