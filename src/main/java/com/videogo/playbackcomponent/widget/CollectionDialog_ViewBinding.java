/*
 * Finds known_btn in the dialog window's decor view, stores it as knownBtn and gives it a
 * debouncing click listener that calls onKnownBtnClick$videogo. unbind clears the field and
 * removes the listener, and may run only once.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class CollectionDialog_ViewBinding implements Unbinder {
    public CollectionDialog target;

    public View knownBtnView;

    @UiThread
    public CollectionDialog_ViewBinding(CollectionDialog target) {
        // The search covers the whole window, so the dialog's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionDialog_ViewBinding(final CollectionDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.known_btn, "field 'knownBtn' and method 'onKnownBtnClick$oblatix_playback_component_release'");
        target.knownBtn = Utils.castView(view, R.id.known_btn, "field 'knownBtn'", Button.class);
        // The view is also kept here so unbind can still detach the listener after it nulls
        // target's field.
        knownBtnView = view;
        // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
        // so rapid taps produce a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKnownBtnClick$videogo();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.knownBtn = null;

        knownBtnView.setOnClickListener(null);
        knownBtnView = null;
    }
}
