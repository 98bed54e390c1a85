/*
 * Binds a PlayViewHolder's annotated fields to the views in source. Each id is looked up, cast and
 * assigned, and the ten ids listed in the holder's @OnClick get a debouncing listener that
 * forwards to its onClick. Those ten views are also kept here so unbind can detach their listeners
 * after clearing the holder's fields; a second unbind throws.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

/**
 * It implements Unbinder directly, so there is no parent binding whose cleanup unbind would chain
 * to.
 */
public class PlayViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind clears this reference first, and a null here marks the binding as already cleared.
     */
    public PlayViewHolder target;

    /**
     * The views that own listeners are kept here, because unbind nulls the holder's fields before
     * it detaches the listeners.
     */
    public View cloudExpireLayoutView;
    public View closeButtonView;
    public View soundButtonView;
    public View deleteButtonView;
    public View panoramaButtonView;
    public View downloadButtonView;
    public View shareButtonView;
    public View collectButtonView;
    public View fullscreenButtonView;
    public View portaitMoreButtonView;

    @UiThread
    public PlayViewHolder_ViewBinding(PlayViewHolder target, View source) {

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and onClick if the id is
        // absent, and castView throws one if the view is not a ViewGroup.
        view = Utils.findRequiredView(source, R.id.cloud_expire_layout, "field 'mCloudExpireLayout' and method 'onClick'");
        target.mCloudExpireLayout = Utils.castView(view, R.id.cloud_expire_layout, "field 'mCloudExpireLayout'", ViewGroup.class);
        this.cloudExpireLayoutView = view;
        // The banner container is itself clickable, and its click reaches handleClick's
        // cloud_expire_layout branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The prompt text is looked up and cast with no listener, so unbind has nothing to detach
        // for it.
        target.mCloudExpirePrompt = Utils.findRequiredViewAsType(source, R.id.cloud_expire_prompt, "field 'mCloudExpirePrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton' and method 'onClick'");
        target.mCloseButton = Utils.castView(view, R.id.close_button, "field 'mCloseButton'", ImageButton.class);
        this.closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_button, "field 'mSoundButton' and method 'onClick'");
        target.mSoundButton = Utils.castView(view, R.id.sound_button, "field 'mSoundButton'", ImageButton.class);
        this.soundButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here delete_button, download_button and collect_button are cast to TextView, while the
        // landscape binding casts its views with those ids to ImageButton. Each cast must match
        // its own layout.
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onClick'");
        target.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", TextView.class);
        this.deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.panorama_button, "field 'mPanoramaButton' and method 'onClick'");
        target.mPanoramaButton = Utils.castView(view, R.id.panorama_button, "field 'mPanoramaButton'", ImageButton.class);
        this.panoramaButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_button, "field 'mDownloadButton' and method 'onClick'");
        target.mDownloadButton = Utils.castView(view, R.id.download_button, "field 'mDownloadButton'", TextView.class);
        this.downloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClick'");
        target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ImageButton.class);
        this.shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onClick'");
        target.mCollectButton = Utils.castView(view, R.id.collect_button, "field 'mCollectButton'", TextView.class);
        this.collectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onClick'");
        target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", ImageButton.class);
        this.fullscreenButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // portrait_more_layout and faction_layout get no listener. faction_layout is assigned here
        // before the holder's constructor reads it, because ButterKnife.bind runs this constructor
        // first.
        target.mPortraitMoreLayout = Utils.findRequiredViewAsType(source, R.id.portrait_more_layout, "field 'mPortraitMoreLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.portrait_more_button, "field 'mPortaitMoreButton' and method 'onClick'");
        target.mPortaitMoreButton = Utils.castView(view, R.id.portrait_more_button, "field 'mPortaitMoreButton'", ImageButton.class);
        this.portaitMoreButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFactionLayout = Utils.findRequiredViewAsType(source, R.id.faction_layout, "field 'mFactionLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied into a local before target is cleared, so its fields can still be
        // nulled once the binding is marked as done.
        PlayViewHolder source = this.target;
        if (source != null) {
            // Clearing target first is what sends a second unbind call to the exception below.
            this.target = null;
            // Dropping the holder's view references lets the layout be collected even if the
            // holder lives on.
            source.mCloudExpireLayout = null;
            source.mCloudExpirePrompt = null;
            source.mCloseButton = null;
            source.mSoundButton = null;
            source.mDeleteButton = null;
            source.mPanoramaButton = null;
            source.mDownloadButton = null;
            source.mShareButton = null;
            source.mCollectButton = null;
            source.mFullscreenButton = null;
            source.mPortraitMoreLayout = null;
            source.mPortaitMoreButton = null;
            source.mFactionLayout = null;

            // Each removed listener had captured the holder, so detaching it breaks the path from
            // the view back to the holder.
            this.cloudExpireLayoutView.setOnClickListener(null);
            this.cloudExpireLayoutView = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
            this.soundButtonView.setOnClickListener(null);
            this.soundButtonView = null;
            this.deleteButtonView.setOnClickListener(null);
            this.deleteButtonView = null;
            this.panoramaButtonView.setOnClickListener(null);
            this.panoramaButtonView = null;
            this.downloadButtonView.setOnClickListener(null);
            this.downloadButtonView = null;
            this.shareButtonView.setOnClickListener(null);
            this.shareButtonView = null;
            this.collectButtonView.setOnClickListener(null);
            this.collectButtonView = null;
            this.fullscreenButtonView.setOnClickListener(null);
            this.fullscreenButtonView = null;
            this.portaitMoreButtonView.setOnClickListener(null);
            this.portaitMoreButtonView = null;
            // There is no parent unbind to call here. The @CallSuper annotation requires any
            // subclass that overrides unbind to call this one.
            return;
        }

        // Thrown on a repeated unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
