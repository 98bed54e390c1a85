/*
 * Runnable that builds the live talk UI. It inflates the living view stub and looks up the camera
 * view. If the activity reports its video talk ready, it attaches a TalkStateListener and the
 * activity's surface listener on the player TextureView, shows the camera view, brings the player
 * to front and binds clicks. Separately from readiness, debug mode shows the tool container and
 * attaches VideoTalkActivity$9$1 to the show-debug-tools button.
 */
package com.videogo.videotalk;

import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.R;

public class VideoTalkActivity$9 implements Runnable {

    public final VideoTalkActivity this$0;

    public VideoTalkActivity$9(VideoTalkActivity activity) {
        this$0 = activity;
    }

    @Override
    public void run() {
        // A ViewStub can be inflated only once, so running this runnable a second time fails here.
        VideoTalkActivity.getLivingViewStub(this$0).inflate();
        VideoTalkActivity.setCameraView(this$0, this$0.findViewById(R.id.view_child_watch_video_talk_camera));
        // When the talk is not ready, only an error is logged. The talk listener, player surface
        // listener and click bindings are then left unset.
        if (!VideoTalkActivity.isVideoTalkReady(this$0)) {
            Log.e("@@VideoTalkActivity", "onCreate: failed to init UI!!!");
        } else {
            VideoTalkActivity.getVideoTalk(this$0).setOnTalkStatusChangeListener(this$0.new TalkStateListener());
            ((TextureView) VideoTalkActivity.getPlayerView(this$0)).setSurfaceTextureListener(VideoTalkActivity.getSurfaceListener(this$0));
            // The camera view comes from findViewById, which can return null, so it is checked
            // before being shown.
            if (VideoTalkActivity.getCameraView(this$0) != null) {
                VideoTalkActivity.getCameraView(this$0).setVisibility(View.VISIBLE);
            }
            this$0.bringPlayerToFront();
            VideoTalkActivity.bindClicks(this$0);
        }
        // Checked outside the readiness branch, so the debug tools are wired even when UI init
        // failed.
        if (VideoTalkActivity.isDebugMode(this$0)) {
            ((ViewGroup) this$0.findViewById(R.id.vg_child_watch_video_talk_tool_container)).setVisibility(View.VISIBLE);
            this$0.findViewById(R.id.btn_show_debug_tools).setOnClickListener(new VideoTalkActivity$9$1(this));
        }
    }
}
