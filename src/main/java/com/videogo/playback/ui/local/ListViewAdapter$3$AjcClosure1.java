/*
 * AspectJ around-closure whose run unpacks the saved listener, view and join point, passes them to
 * ListViewAdapter$3.retryDownload and returns null.
 */
package com.videogo.playback.ui.local;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListViewAdapter$3$AjcClosure1 extends AroundClosure {
    public ListViewAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ListViewAdapter$3.retryDownload((ListViewAdapter$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
