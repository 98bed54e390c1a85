/*
 * ButterKnife binding for ViewHolder: the constructor looks up the three required views and
 * attaches a debouncing click listener to the download layout, and unbind reverses all of it.
 */
package com.videogo.playback.ui.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class ViewHolder_ViewBinding implements Unbinder {
    public ViewHolder target;

    public View downloadLayoutView;

    @UiThread
    public ViewHolder_ViewBinding(final ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so both holder layouts must contain
        // download_layout, download_icon and download_count.
        view = Utils.findRequiredView(source, R.id.download_layout, "field 'mDownloadLayout' and method 'onClick'");
        target.mDownloadLayout = Utils.castView(view, R.id.download_layout, "field 'mDownloadLayout'", ViewGroup.class);
        downloadLayoutView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so rapid
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mDownloadIconView = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'mDownloadIconView'", ImageView.class);
        target.mDownloadCountView = Utils.findRequiredViewAsType(source, R.id.download_count, "field 'mDownloadCountView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDownloadLayout = null;
        target.mDownloadIconView = null;
        target.mDownloadCountView = null;

        // The listener is detached so the layout no longer holds a reference to target.
        downloadLayoutView.setOnClickListener(null);
        downloadLayoutView = null;
    }
}
