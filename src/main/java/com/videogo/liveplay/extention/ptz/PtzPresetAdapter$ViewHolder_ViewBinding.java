/*
 * Connects a preset row's views to its holder: the constructor finds the picture, the delete mark
 * and the selection frame in source by id, stores them on target, and gives the first two
 * debouncing click listeners that both call target.onClick. unbind may run only once; it clears
 * target, removes both listeners and drops the view references, while the selection frame has no
 * listener and needs no undoing.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

/**
 * ButterKnife binding for a preset row of the PTZ panel: the picture and the delete mark both call
 * onClick, which tells them apart by id.
 */
public class PtzPresetAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PtzPresetAdapter.ViewHolder target;

    public View presetImageView;

    public View presetDeleteView;

    @UiThread
    public PtzPresetAdapter$ViewHolder_ViewBinding(final PtzPresetAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.preset_image, "field 'presetImage' and method 'onClick'");
        target.presetImage = Utils.castView(view, R.id.preset_image, "field 'presetImage'", ImageView.class);
        presetImageView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.preset_delete, "field 'presetDelete' and method 'onClick'");
        target.presetDelete = Utils.castView(view, R.id.preset_delete, "field 'presetDelete'", ImageView.class);
        presetDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.selectStatus = Utils.findRequiredViewAsType(source, R.id.fl_select_status, "field 'selectStatus'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        PtzPresetAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        presetImageView.setOnClickListener(null);
        presetImageView = null;
        presetDeleteView.setOnClickListener(null);
        presetDeleteView = null;
    }
}
