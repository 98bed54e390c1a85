/*
 * Wires a LandscapeViewHolder to its layout. The constructor first lets the
 * CommonViewHolder_ViewBinding parent bind the shared views from the same source. It then looks up
 * each landscape view by id, casts it into the holder's field, and gives ten of them a debouncing
 * click listener that forwards to the holder's onClick(View). Each clickable view is also kept in
 * a field here so unbind can detach its listener later. Construct once on the UI thread and call
 * unbind once; a second unbind throws.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class LandscapeViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
    /**
     * This subclass keeps its own reference to the holder, and unbind treats a null here as proof
     * that it already ran.
     */
    public LandscapeViewHolder target2;

    /**
     * These ten fields exist so unbind can remove listeners. The holder's own fields for the same
     * views are nulled before the listeners are detached, so removal has to go through these.
     */
    public View playButtonView;
    public View soundButtonView;
    public View deleteButtonView;
    public View panoramaButtonView;
    public View downloadButtonView;
    public View collectButtonView;
    public View speedTextView;
    public View shareButtonView;
    public View landScapeMoreButtonView;
    public View backButtonView;

    @UiThread
    public LandscapeViewHolder_ViewBinding(LandscapeViewHolder target2, View source) {
        super(target2, source);

        this.target2 = target2;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if time_text is
        // absent from source or is not a TextView. A layout mismatch fails here at bind time
        // instead of as a later null dereference.
        target2.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeTextView'", TextView.class);
        // The view is fetched as a plain View so the same reference can be cast into the holder
        // field and also kept here for listener removal. The description names both field and
        // method, so a missing id reports what depended on it.
        view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
        target2.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
        this.playButtonView = view;
        // DebouncingOnClickListener holds one enabled flag shared by all its instances and
        // re-enables it through a runnable posted to the view. A second tap on any debounced
        // button before that runnable runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same onClick(View) and pass the clicked view, so the
                // holder can tell the buttons apart only by that view's id.
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_button, "field 'mSoundButton' and method 'onClick'");
        target2.mSoundButton = Utils.castView(view, R.id.sound_button, "field 'mSoundButton'", ImageButton.class);
        this.soundButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onClick'");
        target2.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", ImageButton.class);
        this.deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.panorama_button, "field 'mPanoramaButton' and method 'onClick'");
        target2.mPanoramaButton = Utils.castView(view, R.id.panorama_button, "field 'mPanoramaButton'", ImageButton.class);
        this.panoramaButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_button, "field 'mDownloadButton' and method 'onClick'");
        target2.mDownloadButton = Utils.castView(view, R.id.download_button, "field 'mDownloadButton'", ImageButton.class);
        this.downloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onClick'");
        target2.mCollectButton = Utils.castView(view, R.id.collect_button, "field 'mCollectButton'", ImageButton.class);
        this.collectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        // speed_text is a TextView but is clickable like the buttons. castView throws
        // IllegalStateException if the layout declares an incompatible type at this id.
        view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
        target2.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
        this.speedTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButtom' and method 'onClick'");
        target2.mShareButtom = Utils.castView(view, R.id.share_button, "field 'mShareButtom'", ImageButton.class);
        this.shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.landscape_more_button, "field 'mLandScapeMoreBtn' and method 'onClick'");
        target2.mLandScapeMoreBtn = Utils.castView(view, R.id.landscape_more_button, "field 'mLandScapeMoreBtn'", ImageButton.class);
        this.landScapeMoreButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        // These four layouts are only looked up, cast to ViewGroup and assigned; none of them gets
        // a listener, so unbind has nothing to detach for them.
        target2.mLandScapeMoreLayout = Utils.findRequiredViewAsType(source, R.id.landscape_more_layout, "field 'mLandScapeMoreLayout'", ViewGroup.class);
        target2.mLandScapeMoreAnimatorLayout = Utils.findRequiredViewAsType(source, R.id.landscape_more_animator_layout, "field 'mLandScapeMoreAnimatorLayout'", ViewGroup.class);
        target2.mPlayBackCloudLandLeftLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_left_layout, "field 'mPlayBackCloudLandLeftLayout'", ViewGroup.class);
        target2.mPlayBackCloudLandRightLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_right_layout, "field 'mPlayBackCloudLandRightLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
        target2.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageButton.class);
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The holder is copied into a local before target2 is cleared. The nulling below still
        // reaches the holder, while the field already marks the binding as cleared.
        LandscapeViewHolder source2 = this.target2;
        if (source2 != null) {
            // Clearing target2 first means a repeated or re-entrant unbind finds null and reaches
            // the IllegalStateException instead of running twice.
            this.target2 = null;
            // Dropping the holder's view references lets the layout be collected even if the
            // holder object itself lives on.
            source2.mTimeTextView = null;
            source2.mPlayButton = null;
            source2.mSoundButton = null;
            source2.mDeleteButton = null;
            source2.mPanoramaButton = null;
            source2.mDownloadButton = null;
            source2.mCollectButton = null;
            source2.mSpeedTextView = null;
            source2.mShareButtom = null;
            source2.mLandScapeMoreBtn = null;
            source2.mLandScapeMoreLayout = null;
            source2.mLandScapeMoreAnimatorLayout = null;
            source2.mPlayBackCloudLandLeftLayout = null;
            source2.mPlayBackCloudLandRightLayout = null;
            source2.mBackButton = null;

            // Each anonymous listener captured target2 from the constructor parameter. Detaching
            // it breaks the path from the view back to the holder.
            this.playButtonView.setOnClickListener(null);
            this.playButtonView = null;
            this.soundButtonView.setOnClickListener(null);
            this.soundButtonView = null;
            this.deleteButtonView.setOnClickListener(null);
            this.deleteButtonView = null;
            this.panoramaButtonView.setOnClickListener(null);
            this.panoramaButtonView = null;
            this.downloadButtonView.setOnClickListener(null);
            this.downloadButtonView = null;
            this.collectButtonView.setOnClickListener(null);
            this.collectButtonView = null;
            this.speedTextView.setOnClickListener(null);
            this.speedTextView = null;
            this.shareButtonView.setOnClickListener(null);
            this.shareButtonView = null;
            this.landScapeMoreButtonView.setOnClickListener(null);
            this.landScapeMoreButtonView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;

            // The parent's unbind runs last and only on the first call, because a repeated call
            // throws before reaching this point.
            super.unbind();
            return;
        }

        // Reached only when target2 is already null, meaning unbind was called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
