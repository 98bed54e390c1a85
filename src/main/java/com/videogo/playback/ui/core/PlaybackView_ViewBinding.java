/*
 * Binds the views of a PlaybackView layout to its fields and wires the play icon's click to the
 * view's onClick handler. The two-argument constructor does every lookup against a source view,
 * and the one-argument form uses the PlaybackView itself as that source. unbind reverses the
 * binding by nulling each field and detaching the click listener, and it may run only once per
 * binding.
 */
package com.videogo.playback.ui.core;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.widget.loading.RealPlayLoadingTextView;

public class PlaybackView_ViewBinding implements Unbinder {
    public PlaybackView target;

    /**
     * Kept so that unbind can remove the click listener that the constructor attached to this same
     * view.
     */
    public View playIconView;

    @UiThread
    public PlaybackView_ViewBinding(PlaybackView target) {
        this(target, target);
    }

    @UiThread
    public PlaybackView_ViewBinding(final PlaybackView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has the wrong type, and the quoted
        // string names the field in that error.
        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mPlayView'", TextureView.class);
        target.mAntTipsLayout = Utils.findRequiredViewAsType(source, R.id.ant_tips_layout, "field 'mAntTipsLayout'", LinearLayout.class);
        target.mAntTipsSettingBtn = Utils.findRequiredViewAsType(source, R.id.ant_setting_btn, "field 'mAntTipsSettingBtn'", LinearLayout.class);
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImageView'", ImageView.class);
        target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'mScaleTextView'", TextView.class);
        target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingTextView'", RealPlayLoadingTextView.class);
        target.mFailureTextView = Utils.findRequiredViewAsType(source, R.id.failure_text, "field 'mFailureTextView'", TextView.class);
        // Looked up without a cast first because this one view serves both as the mPlayIcon field
        // and as the click source.
        playIconView = Utils.findRequiredView(source, R.id.play_icon, "field 'mPlayIcon' and method 'onClick'");
        target.mPlayIcon = Utils.castView(playIconView, R.id.play_icon, "field 'mPlayIcon'", ImageButton.class);
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps reach onClick only once.
        playIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDebugInfoView = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'mDebugInfoView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybackView target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPlayView = null;
        target.mAntTipsLayout = null;
        target.mAntTipsSettingBtn = null;
        target.mCoverImageView = null;
        target.mScaleTextView = null;
        target.mLoadingTextView = null;
        target.mFailureTextView = null;
        target.mPlayIcon = null;
        target.mDebugInfoView = null;

        playIconView.setOnClickListener(null);
        playIconView = null;
    }
}
