/*
 * Binds LandscapeViewHolder's fields to views found under source, connects the clickable ones to
 * the holder's onClick, and undoes all of this in unbind. The parent CommonViewHolder_ViewBinding
 * is constructed first and unbound last. Each clickable view is kept in one of view4 to view11 so
 * unbind can remove its listener, while the plain layouts and the stub are only assigned. Every
 * lookup is required, so a view that is missing or of the wrong type throws during construction
 * instead of leaving a null field.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class LandscapeViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
    /**
     * Set to null by unbind. That null is what makes a second unbind throw.
     */
    public LandscapeViewHolder target;

    /**
     * Clickable views kept for unbind, in binding order: play, sound, panorama, download, speed,
     * back, more and quality.
     */
    public View view4;
    public View view5;
    public View view6;
    public View view7;
    public View view8;
    public View view9;
    public View view10;
    public View view11;

    @UiThread
    public LandscapeViewHolder_ViewBinding(LandscapeViewHolder target, View source) {
        super(target, source);

        this.target = target;
        View view;
        // findRequiredViewAsType both finds the view and checks its type. The quoted field name
        // appears in its error message.
        target.mTimeTextView = Utils.findRequiredViewAsType(source,
                R.id.time_text, "field 'mTimeTextView'", TextView.class);
        // For a clickable view, the raw View is found first so it can be cast to the field type
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.play_button,
                "field 'mPlayButton' and method 'onClick'");
        target.mPlayButton = Utils.castView(view, R.id.play_button,
                "field 'mPlayButton'", ImageButton.class);
        view4 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap usually
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_button,
                "field 'mSoundButton' and method 'onClick'");
        target.mSoundButton = Utils.castView(view, R.id.sound_button,
                "field 'mSoundButton'", ImageButton.class);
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
        view = Utils.findRequiredView(source, R.id.download_button,
                "field 'mDownloadButton' and method 'onClick'");
        target.mDownloadButton = Utils.castView(view, R.id.download_button,
                "field 'mDownloadButton'", ImageButton.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_text,
                "field 'mSpeedTextView' and method 'onClick'");
        target.mSpeedTextView = Utils.castView(view, R.id.speed_text,
                "field 'mSpeedTextView'", TextView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button,
                "field 'mBackButton' and method 'onClick'");
        target.mBackButton = Utils.castView(view, R.id.back_button,
                "field 'mBackButton'", ImageButton.class);
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Layouts are bound without listeners, so unbind only sets their fields to null.
        target.mLandScapeMoreAnimatorLayout = Utils.findRequiredViewAsType(source,
                R.id.landscape_more_animator_layout, "field 'mLandScapeMoreAnimatorLayout'", ViewGroup.class);
        target.mPlayBackCloudLandLeftLayout = Utils.findRequiredViewAsType(source,
                R.id.playback_cloud_land_left_layout, "field 'mPlayBackCloudLandLeftLayout'", ViewGroup.class);
        target.mPlayBackCloudLandRightLayout = Utils.findRequiredViewAsType(source,
                R.id.playback_cloud_land_right_layout, "field 'mPlayBackCloudLandRightLayout'", ViewGroup.class);
        target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source,
                R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
        target.mLandScapeMoreLayout = Utils.findRequiredViewAsType(source,
                R.id.landscape_more_layout, "field 'mLandScapeMoreLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.landscape_more_button,
                "field 'mLandScapeMoreBtn' and method 'onClick'");
        target.mLandScapeMoreBtn = Utils.castView(view, R.id.landscape_more_button,
                "field 'mLandScapeMoreBtn'", ImageButton.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the stub is bound here. The holder itself looks up the quality panel that the stub
        // inflates later.
        target.mLandscapeQualityStub = Utils.findRequiredViewAsType(source,
                R.id.landscape_quality_stub, "field 'mLandscapeQualityStub'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.quality_button,
                "field 'mQualityButton' and method 'onClick'");
        target.mQualityButton = Utils.castView(view, R.id.quality_button,
                "field 'mQualityButton'", Button.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LandscapeViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is the marker that the check above reads.
        this.target = null;
        target.mTimeTextView = null;
        target.mPlayButton = null;
        target.mSoundButton = null;
        target.mPanoramaButton = null;
        target.mDownloadButton = null;
        target.mSpeedTextView = null;
        target.mBackButton = null;
        target.mLandScapeMoreAnimatorLayout = null;
        target.mPlayBackCloudLandLeftLayout = null;
        target.mPlayBackCloudLandRightLayout = null;
        target.mHistoryTimebarLayout = null;
        target.mLandScapeMoreLayout = null;
        target.mLandScapeMoreBtn = null;
        target.mLandscapeQualityStub = null;
        target.mQualityButton = null;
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
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        // Parent cleanup runs last, after this class has released its own fields.
        super.unbind();
    }
}
