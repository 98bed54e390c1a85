/*
 * Binds ImageDetailActivity's views by id. The constructor fills two activity fields and attaches
 * debouncing click listeners to two buttons, both forwarding to target.onClick. unbind reverses
 * all of this. The binding holds the target until unbind, which may be called only once.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    public ImageDetailActivity target;

    /**
     * The button references are kept so that unbind can remove their listeners.
     */
    public View portraitMoreButton;

    public View portraitBackButton;

    @UiThread
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set; a
        // missing required id throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
        this.target = target;

        target.mPortraitMoreLayout = Utils.findRequiredViewAsType(source, R.id.portrait_more_layout,
                "field 'mPortraitMoreLayout'", ViewGroup.class);
        target.fecVs = Utils.findRequiredViewAsType(source, R.id.land_fec_vs, "field 'fecVs'",
                ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.portrait_more_button, "method 'onClick'");
        portraitMoreButton = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.playback_portrait_back_button,
                "method 'onClick'");
        portraitBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.mPortraitMoreLayout = null;
        target.fecVs = null;

        portraitMoreButton.setOnClickListener(null);
        portraitMoreButton = null;
        portraitBackButton.setOnClickListener(null);
        portraitBackButton = null;
    }
}
