/*
 * Click listener for the hang-up button, which either ends a talk in progress or cancels an
 * outgoing call. onClick wraps this listener, the view and a join point in
 * VideoTalkActivity$OperationManager$4$AjcClosure1 for YsUserActionInterceptor.hookOnClick, and
 * the closure's run calls hangUpOrCancel_aroundBody0. That method always logs a stat event and
 * sets hangup code 1 on the talk event. It then acts on the current talk state read from the
 * activity.
 */
package com.videogo.videotalk;

import android.view.View;

import com.videogo.R;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$OperationManager$4
    implements View.OnClickListener
{

    public VideoTalkActivity$OperationManager$4(VideoTalkActivity.OperationManager operationmanager)
    {
        operationManager = operationmanager;
    }

    static  {
        ajc$preClinit();
    }

    public static void ajc$preClinit()
    {
        Factory factory1 = new Factory("VideoTalkActivity.java", VideoTalkActivity$OperationManager$4.class);
        ajc$tjp_0 = factory1.makeSJP("method-execution", factory1.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$OperationManager$4", "android.view.View", "v", "", "void"), 1784);
    }

    public static final void hangUpOrCancel_aroundBody0(VideoTalkActivity$OperationManager$4 listener, View view, JoinPoint joinpoint)
    {
        HikStat.onEvent(0x4aaf);
        // The code is recorded before the state checks, so it is set even when neither branch
        // below runs; in that case the activity stays open.
        VideoTalkActivity.getTalkEvent(listener.operationManager.activity).hangup = 1;
        // Covers both directions of an established talk: it shows the hang-up toast, stops the
        // video talk if one exists, then finishes the activity.
        if(com.videogo.videotalk.VideoTalkActivity.TalkStateEnum.CALLER_TALKING == VideoTalkActivity.getTalkState(listener.operationManager.activity) || com.videogo.videotalk.VideoTalkActivity.TalkStateEnum.ANSWER_TALKING == VideoTalkActivity.getTalkState(listener.operationManager.activity))
        {
            VideoTalkActivity.showTimedToastOf(listener.operationManager.activity, listener.operationManager.activity.getString(R.string.video_talk_sdk_toast_hang_up));
            if(VideoTalkActivity.getVideoTalk(listener.operationManager.activity) != null)
                VideoTalkActivity.getVideoTalk(listener.operationManager.activity).stop();
            listener.operationManager.activity.finish();
        }
        // The state is read again here rather than in an else branch. For a caller still ringing
        // out, this shows the cancel toast, stops the caller ring player if present and finishes
        // the activity.
        if(com.videogo.videotalk.VideoTalkActivity.TalkStateEnum.CALLER_CALLING == VideoTalkActivity.getTalkState(listener.operationManager.activity))
        {
            VideoTalkActivity.showTimedToastOf(listener.operationManager.activity, listener.operationManager.activity.getString(R.string.video_talk_call_cancel));
            if(VideoTalkActivity.getCallerRingPlayer(listener.operationManager.activity) != null)
                VideoTalkActivity.getCallerRingPlayer(listener.operationManager.activity).stop();
            listener.operationManager.activity.finish();
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new VideoTalkActivity$OperationManager$4$AjcClosure1(new Object[] {
                this, view, joinpoint
            })).linkClosureAndJoinPoint(0x11010));
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public final VideoTalkActivity.OperationManager operationManager;
    public static JoinPoint.StaticPart ajc$tjp_0;
}
