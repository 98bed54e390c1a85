package com.videogo.playback.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;

/**
 * The one-time hint that explains the cloud video time bar, shown under it; a tap closes it.
 * The same hint serves every camera.
 */
public class CloudVideoInstructionPopupWindow extends PopupWindow {

    private final Activity activity;

    public CloudVideoInstructionPopupWindow(Activity activity, PlaybackDeviceCameraInfo cameraInfo) {
        super(LayoutInflater.from(activity).inflate(R.layout.playback_cloud_instruction_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setOutsideTouchable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Whether the hint is showing. */
    public boolean iShowing() {
        return isShowing();
    }

    /** Shows the hint just below anchor. */
    public void show(View anchor) {
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        showAsDropDown(anchor);
    }
}
