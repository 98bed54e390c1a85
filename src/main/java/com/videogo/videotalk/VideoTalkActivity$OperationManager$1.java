/*
 * Click listener that answers an incoming video talk. onClick builds a join point from the static
 * part prepared at class load and passes it to YsUserActionInterceptor.hookOnClick inside a
 * closure, together with this listener and the view. The answer logic lives in
 * answerCall_aroundBody0. It reaches the activity through operationManager and uses the activity's
 * static accessors to switch the talk state, stop ringing, cancel the talk thread, record the room
 * id and send the answer command.
 */
package com.videogo.videotalk;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$OperationManager$1
    implements View.OnClickListener
{

    public VideoTalkActivity$OperationManager$1(VideoTalkActivity.OperationManager operationmanager)
    {
        operationManager = operationmanager;
    }

    static  {
        // Runs once at class initialisation, so ajc$tjp_0 is set before any onClick call reads it
        // in makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit()
    {
        Factory factory1 = new Factory("VideoTalkActivity.java", VideoTalkActivity$OperationManager$1.class);
        ajc$tjp_0 = factory1.makeSJP("method-execution", factory1.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$OperationManager$1", "android.view.View", "v", "", "void"), 1713);
    }

    public static final void answerCall_aroundBody0(VideoTalkActivity$OperationManager$1 listener, View view, JoinPoint joinpoint)
    {
        // The state is set before refreshTalkUi so that the refreshed UI shows the answered state.
        VideoTalkActivity.setTalkState(listener.operationManager.activity, com.videogo.videotalk.VideoTalkActivity.TalkStateEnum.ANSWER_TALKING);
        VideoTalkActivity.refreshTalkUi(listener.operationManager.activity);
        if(VideoTalkActivity.getAnswerRingPlayer(listener.operationManager.activity) != null)
            VideoTalkActivity.getAnswerRingPlayer(listener.operationManager.activity).stop();
        if(VideoTalkActivity.getTalkThread(listener.operationManager.activity) != null)
            com.videogo.videotalk.VideoTalkActivity.getTalkThread(listener.operationManager.activity).cancel();
        // The room id comes from the call intent's room_id extra and falls back to 0 when the
        // extra is absent. It is stored first so the talk event and the command below both read
        // the same value.
        VideoTalkActivity.setRoomId(listener.operationManager.activity, VideoTalkActivity.getCallIntent(listener.operationManager.activity).getIntExtra("room_id", 0));
        VideoTalkActivity.getTalkEvent(listener.operationManager.activity).roomId = VideoTalkActivity.getRoomId(listener.operationManager.activity);
        VideoTalkActivity.sendTalkCommandOf(listener.operationManager.activity, 1, VideoTalkActivity.getRoomId(listener.operationManager.activity), 0);
        HikStat.onEvent(0x4ab2);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new VideoTalkActivity$OperationManager$1$AjcClosure1(new Object[] {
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
