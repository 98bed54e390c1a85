/*
 * Click listener set on the debug-tools overlay background that hides the overlay again. onClick
 * wraps the click in a join point and closure and hands them to
 * YsUserActionInterceptor.hookOnClick. The closure's run calls hideDebugTools. Any Throwable
 * raised on that path is rethrown unchanged.
 */
package com.videogo.videotalk;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$9$1$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The listener that created this one. The activity is reached through
     * parentListener.this$1.this$0.
     */
    public final VideoTalkActivity$9$1 parentListener;

    public VideoTalkActivity$9$1$1(VideoTalkActivity$9$1 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPointMakeJP};
            interceptor.hookOnClick(new VideoTalkActivity$9$1$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void hideDebugTools(VideoTalkActivity$9$1$1 listener, View view, JoinPoint joinPoint) {
        // Visibility 8 is View.GONE, so the hidden overlay takes no layout space. showDebugTools
        // sets the same view visible again instead of inflating a new one.
        VideoTalkActivity.getOverlayView(listener.parentListener.this$1.this$0).setVisibility(8);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type variable lets a checked Throwable pass through without being
        // declared or wrapped. The method never returns; the RuntimeException return type only
        // lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    static {
        // Sets ajc$tjp_0 at class load, before any onClick passes it to makeJP.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("VideoTalkActivity.java", VideoTalkActivity$9$1$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videotalk.VideoTalkActivity$9$1$1", "android.view.View", "v", "", "void"), 743);
    }
}
