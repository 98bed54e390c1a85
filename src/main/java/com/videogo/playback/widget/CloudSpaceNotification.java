/*
 * Shows a banner over the activity's content through addContentView, and the showing flag keeps
 * track of whether it is attached. Tapping collect hands over the current cloudFile, and tapping
 * close reports a cancel. Either tap then dismisses the banner. show() and dismiss() do nothing
 * when they would repeat the current state.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;

/**
 * A banner at the top of the screen that offers to keep the playing cloud clip in the cloud
 * space: "Keep" hands the clip to the callback, "Close" declines. Either closes the banner.
 */
public class CloudSpaceNotification extends FrameLayout implements View.OnClickListener {

    public interface OnAddCollectCallback {
        void onAddCollectListener(CloudFile collectFile);

        void onCancelCollectListener();
    }

    private final Activity activity;
    private final View contentView;
    private final OnAddCollectCallback callback;
    private CloudFile cloudFile;
    private boolean showing;

    public CloudSpaceNotification(Activity activity, CloudFile cloudFile, OnAddCollectCallback callback) {
        super(activity);
        this.activity = activity;
        this.cloudFile = cloudFile;
        this.callback = callback;
        // Inflating with this as the parent but not attaching gives contentView FrameLayout
        // params. addView then attaches it.
        contentView = LayoutInflater.from(activity).inflate(R.layout.playback_cloud_space_notification_layout, this, false);
        addView(contentView);
        contentView.findViewById(R.id.cloud_space_notification_collect).setOnClickListener(this);
        contentView.findViewById(R.id.cloud_space_notification_close).setOnClickListener(this);
    }

    public void setCloudFile(CloudFile cloudFile) {
        // A later collect tap passes whichever file was set last.
        this.cloudFile = cloudFile;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cloud_space_notification_collect) {
            if (callback != null) {
                callback.onAddCollectListener(cloudFile);
            }
        } else if (v.getId() == R.id.cloud_space_notification_close) {
            if (callback != null) {
                callback.onCancelCollectListener();
            }
        }
        // Runs for every click, including taps on views other than the two buttons.
        dismiss();
    }

    public void show() {
        // Also skips a finishing activity, where adding a view serves no purpose.
        if (showing || activity.isFinishing()) {
            return;
        }
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The parent may already be gone. The flag is reset either way.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        showing = false;
    }

    public boolean iShowing() {
        return showing;
    }

    public int getNotificationWidth() {
        // Like View.getWidth, this is 0 until the banner has been laid out.
        return contentView.getWidth();
    }

    public int getNotificationHeight() {
        return contentView.getHeight();
    }
}
