/*
 * Carries the state array {plugin, view, join point} that ShareBusinessPlugin.onClick builds; when
 * run, it unpacks those three entries in that order and calls ShareBusinessPlugin.handleShareClick
 * with them.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class ShareClickClosure extends AroundClosure {
    public ShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareBusinessPlugin plugin = (ShareBusinessPlugin) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        ShareBusinessPlugin.handleShareClick(plugin, view, thisJoinPoint);
        // Always returns null, since the click handler returns void.
        return null;
    }
}
