/*
 * Click listener that rejects or ends a video talk from the answer side. onClick wraps this
 * listener, the view and a join point in VideoTalkActivity$OperationManager$2$AjcClosure1 and
 * passes the closure to YsUserActionInterceptor.hookOnClick; the closure's run calls
 * hangUp_aroundBody0. That method records hangup code 3 on the shared talk event, finishes the
 * activity, sends the refuse command, cancels the talk thread and frees the answer ring player.
 */
package com.videogo.videotalk;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$OperationManager$2
    implements View.OnClickListener
{

    public VideoTalkActivity$OperationManager$2(VideoTalkActivity.OperationManager operationmanager)
    {
        operationManager = operationmanager;
    }

    static  {
        ajc$preClinit();
    }

    public static void ajc$preClinit()
    {
        Factory factory1 = new Factory("VideoTalkActivity.java", VideoTalkActivity$OperationManager$2.class);
        ajc$tjp_0 = factory1.makeSJP("method-execution", factory1.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$OperationManager$2", "android.view.View", "v", "", "void"), 1739);
    }

    public static final void hangUp_aroundBody0(VideoTalkActivity$OperationManager$2 listener, View view, JoinPoint joinpoint)
    {
        VideoTalkActivity.getTalkEvent(listener.operationManager.activity).hangup = 3;
        listener.operationManager.activity.finish();
        VideoTalkActivity.callSendRefuseCommand(listener.operationManager.activity);
        if(VideoTalkActivity.getTalkThread(listener.operationManager.activity) != null)
            com.videogo.videotalk.VideoTalkActivity.getTalkThread(listener.operationManager.activity).cancel();
        if(VideoTalkActivity.getAnswerRingPlayer(listener.operationManager.activity) != null)
        {
            VideoTalkActivity.getAnswerRingPlayer(listener.operationManager.activity).stop();
            VideoTalkActivity.getAnswerRingPlayer(listener.operationManager.activity).release();
            // Nulling the player after release makes later getAnswerRingPlayer null checks, such
            // as the one in the answer listener, skip the released instance.
            VideoTalkActivity.setAnswerRingPlayer(listener.operationManager.activity, null);
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new VideoTalkActivity$OperationManager$2$AjcClosure1(new Object[] {
                this, view, joinpoint
            })).linkClosureAndJoinPoint(0x11010));
        }
        catch(Throwable throwable)
        {
            // rethrow never returns. The outer throw only satisfies Java's flow rules, and checked
            // throwables from the interceptor leave onClick unchanged.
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
