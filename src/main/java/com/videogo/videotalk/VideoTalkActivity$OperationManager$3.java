/*
 * Click listener that switches the camera during a video talk. onClick passes this listener, the
 * view and a join point to YsUserActionInterceptor.hookOnClick in
 * VideoTalkActivity$OperationManager$3$AjcClosure1. The closure's run calls
 * switchCamera2_aroundBody4, which logs a stat event and asks the activity's video talk object to
 * switch camera.
 */
package com.videogo.videotalk;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$OperationManager$3
    implements View.OnClickListener
{

    public VideoTalkActivity$OperationManager$3(VideoTalkActivity.OperationManager operationmanager)
    {
        operationManager = operationmanager;
    }

    static  {
        // Runs at class load, so ajc$tjp_0 exists before the first makeJP call in onClick.
        ajc$preClinit();
    }

    public static void ajc$preClinit()
    {
        Factory factory1 = new Factory("VideoTalkActivity.java", VideoTalkActivity$OperationManager$3.class);
        ajc$tjp_0 = factory1.makeSJP("method-execution", factory1.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$OperationManager$3", "android.view.View", "v", "", "void"), 1764);
    }

    public static final void switchCamera2_aroundBody4(VideoTalkActivity$OperationManager$3 listener, View view, JoinPoint joinpoint)
    {
        HikStat.onEvent(0x4ab1);
        try
        {
            // Any Exception here is printed and swallowed, including a NullPointerException if
            // getVideoTalk returns null. A failed switch therefore leaves the talk running, and
            // onClick returns normally.
            VideoTalkActivity.getVideoTalk(listener.operationManager.activity).switchCamera();
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new VideoTalkActivity$OperationManager$3$AjcClosure1(new Object[] {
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
