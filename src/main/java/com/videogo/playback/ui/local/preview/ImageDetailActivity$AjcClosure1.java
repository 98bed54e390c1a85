/*
 * Closure whose run casts its three state slots to the activity, a Bundle and a join point and
 * passes them to ImageDetailActivity.handleCreate, returning null.
 */
package com.videogo.playback.ui.local.preview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailActivity$AjcClosure1 extends AroundClosure {
    public ImageDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageDetailActivity.handleCreate((ImageDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
