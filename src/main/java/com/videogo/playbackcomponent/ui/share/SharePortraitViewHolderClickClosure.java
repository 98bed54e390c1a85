/*
 * Holds the clicked holder, its view and the join point as AroundClosure state so the interceptor
 * can resume the click later.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePortraitViewHolderClickClosure extends AroundClosure {
    public SharePortraitViewHolderClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores args; the state order must match the array built in onClick: holder, view,
        // join point.
        SharePortraitViewHolder.dispatchClick((SharePortraitViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
