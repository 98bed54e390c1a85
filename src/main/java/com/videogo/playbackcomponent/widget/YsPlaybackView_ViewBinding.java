/*
 * Binds YsPlaybackView's fifteen view fields by id within source, which defaults to the view
 * itself. Two of them, the encrypt layout and the play button, also get debouncing click listeners
 * that call the view's OnClick with the tapped view. unbind nulls every field, detaches both
 * listeners through the views saved here, and throws if called again.
 */
package com.videogo.playbackcomponent.widget;

import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackView_ViewBinding implements Unbinder {
    public YsPlaybackView target;

    /**
     * Saved so that unbind can remove its listener after target.encryptLayout is nulled.
     */
    public View encryptLayoutView;

    public View playBtnView;

    @UiThread
    public YsPlaybackView_ViewBinding(YsPlaybackView target) {
        // The view searches its own children, so its layout must already be inflated into it.
        this(target, target);
    }

    @UiThread
    public YsPlaybackView_ViewBinding(final YsPlaybackView target, View source) {
        this.target = target;

        View view;
        target.playbackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'playbackView'", TextureView.class);
        target.scaleText = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scaleText'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", FrameLayout.class);
        // Bound without a type check, because the field only needs to be a plain View.
        target.coverBg = Utils.findRequiredView(source, R.id.cover_bg, "field 'coverBg'");
        target.failtureLayout = Utils.findRequiredViewAsType(source, R.id.failture_layout, "field 'failtureLayout'", LinearLayout.class);
        target.failureText = Utils.findRequiredViewAsType(source, R.id.failure_text, "field 'failureText'", TextView.class);
        target.failtureRetry = Utils.findRequiredViewAsType(source, R.id.failture_retry_btn, "field 'failtureRetry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.playview_encrypt_layout, "field 'encryptLayout' and method 'OnClick'");
        target.encryptLayout = Utils.castView(view, R.id.playview_encrypt_layout, "field 'encryptLayout'", LinearLayout.class);
        encryptLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both click listeners call the same OnClick, so the target tells the encrypt
                // layout and the play button apart by the view passed in.
                target.OnClick(v);
            }
        });
        // The loading_text id must belong to a PlayLoadingView, or binding throws.
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", PlayLoadingView.class);
        target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
        // The stub is found by id before inflation. Once a ViewStub inflates it leaves the
        // hierarchy, so this lookup would then fail.
        target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_texture_vs, "field 'fecStub'", ViewStub.class);
        // Like coverBg, this is bound as an untyped View.
        target.gaussianBg = Utils.findRequiredView(source, R.id.playback_gaussian_bg, "field 'gaussianBg'");
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'playLayout'", LinearLayout.class);
        // The second view that routes to OnClick, wired the same way as the encrypt layout.
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'OnClick'");
        target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
        playBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YsPlaybackView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playbackView = null;
        target.scaleText = null;
        target.cover = null;
        target.coverLayout = null;
        target.coverBg = null;
        target.failtureLayout = null;
        target.failureText = null;
        target.failtureRetry = null;
        target.encryptLayout = null;
        target.loadingText = null;
        target.debugInfo = null;
        target.fecStub = null;
        target.gaussianBg = null;
        target.playLayout = null;
        target.playBtn = null;

        // Listeners are detached through the saved views, since the matching target fields were
        // nulled just above.
        encryptLayoutView.setOnClickListener(null);
        encryptLayoutView = null;
        playBtnView.setOnClickListener(null);
        playBtnView = null;
    }
}
