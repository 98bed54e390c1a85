/*
 * Binds PlayViewHolder's four buttons and its quality stub from source, gives each button a
 * debounced listener that calls the holder's onClick, and reverses this in unbind. view4 to view7
 * keep the buttons in the order sound, fullscreen, panorama and quality, so their listeners can be
 * cleared. It has no parent binding and implements Unbinder directly. Each lookup is required and
 * throws if the view is missing or of the wrong type.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class PlayViewHolder_ViewBinding implements Unbinder {
    public PlayViewHolder target;

    public View view4;
    public View view5;
    public View view6;
    public View view7;

    @UiThread
    public PlayViewHolder_ViewBinding(PlayViewHolder target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.sound_button,
                "field 'mSoundButton' and method 'onClick'");
        target.mSoundButton = Utils.castView(view, R.id.sound_button,
                "field 'mSoundButton'", ImageButton.class);
        view4 = view;
        // Debouncing suppresses rapid repeated taps, so one burst of taps usually reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen_button,
                "field 'mFullscreenButton' and method 'onClick'");
        target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button,
                "field 'mFullscreenButton'", ImageButton.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.panorama_button,
                "field 'mPanoramaButton' and method 'onClick'");
        target.mPanoramaButton = Utils.castView(view, R.id.panorama_button,
                "field 'mPanoramaButton'", ImageButton.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quality_button,
                "field 'mQualityButton' and method 'onClick'");
        target.mQualityButton = Utils.castView(view, R.id.quality_button,
                "field 'mQualityButton'", Button.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The stub gets no listener. The holder inflates it later, in toggleQualityPanel.
        target.mQualityStub = Utils.findRequiredViewAsType(source,
                R.id.quality_stub, "field 'mQualityStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayViewHolder target = this.target;
        // A second unbind throws, because target was set to null on the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mSoundButton = null;
        target.mFullscreenButton = null;
        target.mPanoramaButton = null;
        target.mQualityButton = null;
        target.mQualityStub = null;
        // Removing the listeners means the views no longer reach target through the anonymous
        // listeners.
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
    }
}
