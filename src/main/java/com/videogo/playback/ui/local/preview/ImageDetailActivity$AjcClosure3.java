/*
 * Closure whose run casts its three state slots to the activity, the clicked View and a join point
 * and calls ImageDetailActivity.handleClick with them; the result is always null.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailActivity$AjcClosure3 extends AroundClosure {
    public ImageDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageDetailActivity.handleClick((ImageDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
