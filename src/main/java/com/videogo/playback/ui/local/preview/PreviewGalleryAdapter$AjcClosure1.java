/*
 * Wraps the adapter's item binding as an AspectJ around closure: when the interceptor proceeds,
 * run unpacks the saved state array and calls the static bindView.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreviewGalleryAdapter$AjcClosure1 extends AroundClosure {
    public PreviewGalleryAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read by index, so their order must match the array built in getView: adapter,
        // boxed position, convertView, parent, join point.
        return PreviewGalleryAdapter.bindView((PreviewGalleryAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
