/*
 * Handles clicks on the debug-tools button by showing an overlay of debug controls. On first use
 * it inflates the overlay into the notification operation tool container and binds one shared
 * DebugToolsClickListener to the four overlay buttons. Both this listener's onClick and the inner
 * one go through YsUserActionInterceptor.hookOnClick with a closure whose run calls the static
 * body. The buttons mute or unmute the call, and start or stop local and remote recordings to
 * fixed files. The recording flags are kept on the activity, in step with the button labels.
 */
package com.videogo.videotalk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.videogo.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$9$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The runnable that created this listener. Its this$0 is the activity that every method here
     * reads from and updates.
     */
    public final VideoTalkActivity$9 this$1;

    public VideoTalkActivity$9$1(VideoTalkActivity$9 outer) {
        this$1 = outer;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // VideoTalkActivity$9$1$AjcClosure1 reads these back by position: 0 listener, 1 view,
            // 2 join point.
            Object[] state = {this, view, joinPointMakeJP};
            interceptor.hookOnClick(new VideoTalkActivity$9$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * One listener instance serves all four buttons, which handleDebugToolClick tells apart by
     * view id. The buttons are looked up inside the stored overlay, so this must run after
     * setOverlayView.
     */
    public final void bindDebugToolButtons() {
        DebugToolsClickListener debugToolsClickListener = new DebugToolsClickListener();
        VideoTalkActivity.getOverlayView(this$1.this$0).findViewById(R.id.btn_record_remote).setOnClickListener(debugToolsClickListener);
        VideoTalkActivity.getOverlayView(this$1.this$0).findViewById(R.id.btn_record_local).setOnClickListener(debugToolsClickListener);
        VideoTalkActivity.getOverlayView(this$1.this$0).findViewById(R.id.btn_play_sound).setOnClickListener(debugToolsClickListener);
        VideoTalkActivity.getOverlayView(this$1.this$0).findViewById(R.id.btn_stop_sound).setOnClickListener(debugToolsClickListener);
    }

    public static final void showDebugTools(VideoTalkActivity$9$1 listener, View view, JoinPoint joinPoint) {
        // The container is looked up on every click. It supplies the layout parent for inflation
        // and receives the overlay only on the first call.
        ViewGroup viewGroup = (ViewGroup) listener.this$1.this$0.findViewById(R.id.vg_notification_operation_tool_container);
        // The debug tools overlay is inflated lazily on first use.
        if (VideoTalkActivity.getOverlayView(listener.this$1.this$0) == null) {
            VideoTalkActivity activity = listener.this$1.this$0;
            // Inflated without attaching to the container, so listeners can be set first. addView
            // attaches it at the end of this block.
            VideoTalkActivity.setOverlayView(activity, activity.getLayoutInflater().inflate(R.layout.layout_debug_tools, viewGroup, false));
            // -1 for width and height is MATCH_PARENT, so the overlay fills the container.
            VideoTalkActivity.getOverlayView(listener.this$1.this$0).setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Clicks on the overlay background itself go to VideoTalkActivity$9$1$1, which hides
            // the overlay.
            VideoTalkActivity.getOverlayView(listener.this$1.this$0).setOnClickListener(new VideoTalkActivity$9$1$1(listener));
            // Needs the overlay already stored on the activity, which the setOverlayView call
            // above ensures.
            listener.bindDebugToolButtons();
            viewGroup.addView(VideoTalkActivity.getOverlayView(listener.this$1.this$0));
        }
        // Runs on every click. An overlay earlier set to GONE by the background listener is made
        // visible again without re-inflating.
        VideoTalkActivity.getOverlayView(listener.this$1.this$0).setVisibility(0);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("VideoTalkActivity.java", VideoTalkActivity$9$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$9$1", "android.view.View", "v", "", "void"), 734);
    }

    /**
     * An inner class, so it can reach the enclosing listener through outerOwner() and from there
     * the activity.
     */
    public class DebugToolsClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart ajc$tjp_0;

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, view, joinPointMakeJP};
                // DebugToolsClickListener$AjcClosure1 reads these back by position: 0 listener, 1
                // view, 2 join point.
                interceptor.hookOnClick(new VideoTalkActivity$9$1$DebugToolsClickListener$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Dispatches on the clicked view's id; ids other than the four debug buttons do nothing.
         * The sound buttons act only after the first frame has been shown. The recording buttons
         * toggle using the activity's recording flags.
         */
        public static final void handleDebugToolClick(DebugToolsClickListener debugToolsClickListener, View view, JoinPoint joinPoint) {
            switch (view.getId()) {
                case R.id.btn_play_sound:
                    // Before the first frame only a debug log entry is written, and mute is not
                    // touched.
                    if (VideoTalkActivity.isFirstFrameShown(debugToolsClickListener.outerOwner().this$1.this$0)) {
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "打开通话声音");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).mute(false);
                        return;
                    }
                    VideoTalkActivity.logDebug(debugToolsClickListener.outerOwner().this$1.this$0, "通话中才能使用此功能");
                    return;
                case R.id.btn_record_local:
                    Button button = (Button) debugToolsClickListener.outerOwner().this$1.this$0.findViewById(R.id.btn_record_local);
                    // While local recording is on, a click stops it, restores the label and clears
                    // the flag. Otherwise recording starts only if the talk object reports
                    // isStarted.
                    if (VideoTalkActivity.isLocalRecording(debugToolsClickListener.outerOwner().this$1.this$0)) {
                        button.setText("录制本地");
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "录制完成");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).stopLocalVideoRecord();
                        VideoTalkActivity.setLocalRecording(debugToolsClickListener.outerOwner().this$1.this$0, false);
                        return;
                    } else if (VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).isStarted()) {
                        // The path is fixed, for example <external files
                        // dir>/1_video_talk/record_video_local.mp4, so every local recording uses
                        // the same file name.
                        String str = debugToolsClickListener.outerOwner().this$1.this$0.getExternalFilesDir(null).getPath() + "/1_video_talk/record_video_local.mp4";
                        button.setText("录制本地中");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).startLocalVideoRecord(str);
                        // The flag is set after startLocalVideoRecord returns. The next click
                        // reads it to choose the stop branch.
                        VideoTalkActivity.setLocalRecording(debugToolsClickListener.outerOwner().this$1.this$0, true);
                        return;
                    } else {
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "通话中才能录制");
                        return;
                    }
                case R.id.btn_record_remote:
                    Button button2 = (Button) debugToolsClickListener.outerOwner().this$1.this$0.findViewById(R.id.btn_record_remote);
                    // Unlike local recording, remote recording is gated on the talk state rather
                    // than isStarted. It starts only while in CALLER_TALKING or ANSWER_TALKING.
                    if (VideoTalkActivity.isRemoteRecording(debugToolsClickListener.outerOwner().this$1.this$0)) {
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "录制完成");
                        button2.setText("录制远程");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).stopRemoteVideoRecord();
                        VideoTalkActivity.setRemoteRecording(debugToolsClickListener.outerOwner().this$1.this$0, false);
                        return;
                    } else if (VideoTalkActivity.TalkStateEnum.CALLER_TALKING == VideoTalkActivity.getTalkState(debugToolsClickListener.outerOwner().this$1.this$0)
                            || VideoTalkActivity.TalkStateEnum.ANSWER_TALKING == VideoTalkActivity.getTalkState(debugToolsClickListener.outerOwner().this$1.this$0)) {
                        // Fixed path beside the local one, for example <external files
                        // dir>/1_video_talk/record_video_remote.mp4.
                        String str2 = debugToolsClickListener.outerOwner().this$1.this$0.getExternalFilesDir(null).getPath() + "/1_video_talk/record_video_remote.mp4";
                        button2.setText("录制远程中");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).startRemoteVideoRecord(str2);
                        VideoTalkActivity.setRemoteRecording(debugToolsClickListener.outerOwner().this$1.this$0, true);
                        return;
                    } else {
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "通话中才能录制");
                        return;
                    }
                case R.id.btn_stop_sound:
                    // Mutes under the same first-frame condition as the play-sound button. Before
                    // the first frame it only logs.
                    if (VideoTalkActivity.isFirstFrameShown(debugToolsClickListener.outerOwner().this$1.this$0)) {
                        VideoTalkActivity.showToast(debugToolsClickListener.outerOwner().this$1.this$0, "关闭通话声音");
                        VideoTalkActivity.getVideoTalk(debugToolsClickListener.outerOwner().this$1.this$0).mute(true);
                        return;
                    }
                    VideoTalkActivity.logDebug(debugToolsClickListener.outerOwner().this$1.this$0, "通话中才能使用此功能");
                    return;
                default:
                    return;
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Returns the enclosing VideoTalkActivity$9$1, the first step of the chain to the activity
         * used by the static handler.
         */
        private VideoTalkActivity$9$1 outerOwner() {
            return VideoTalkActivity$9$1.this;
        }

        static {
            // Sets the inner class's ajc$tjp_0 when it loads, before its onClick passes it to
            // makeJP.
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("VideoTalkActivity.java", DebugToolsClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$9$1$DebugToolsClickListener", "android.view.View", "v", "", "void"), 765);
        }
    }
}
