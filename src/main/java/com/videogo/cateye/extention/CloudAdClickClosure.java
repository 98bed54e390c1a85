/*
 * Bundles the cloud-ad click listener, the clicked view and the AspectJ join point into an
 * around-closure, so the user-action aspect can later run the real click handling through
 * handleAdClick; the three values sit in state in that order, matching the array built in
 * CloudAdClickListener.onClick.
 */
package com.videogo.cateye.extention;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudAdClickClosure extends AroundClosure {

    public CloudAdClickClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        DetailExtentionFragment.CloudAdClickListener listener = (DetailExtentionFragment.CloudAdClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        DetailExtentionFragment.CloudAdClickListener.handleAdClick(listener, view, joinPoint);
        return null;
    }
}
