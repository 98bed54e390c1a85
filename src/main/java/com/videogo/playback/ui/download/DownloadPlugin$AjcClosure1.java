/*
 * Around-closure for a DownloadPlugin click: run takes the plugin, the clicked view and the join
 * point from the captured state array, in that order, and calls onDownloadLayoutClick.
 */
package com.videogo.playback.ui.download;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadPlugin$AjcClosure1 extends AroundClosure {
    public DownloadPlugin$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadPlugin.onDownloadLayoutClick((DownloadPlugin) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
