/*
 * Click listener that shows the loading view and reloads the cloud videos for the calendar's
 * current date. onClick wraps itself, the view and a join point in a closure and passes it to the
 * interceptor's click hook. When run, the closure calls onClickAdvice.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$17 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final CloudVideoCalendarActivityEx this$0;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$17(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx) {
        this.this$0 = cloudVideoCalendarActivityEx;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$17.class);
        // Made once in the static initializer; every click builds its join point from this static
        // part.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$17", "android.view.View", "v", "", "void"), 946);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new CloudVideoCalendarActivityEx$17$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any throwable, checked or not, out of onClick unchanged.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onClickAdvice(CloudVideoCalendarActivityEx$17 listener, View view, JoinPoint joinPoint) {
        // The loading state is set before the load call. The date used is the string the calendar
        // layout reports as current at click time.
        listener.this$0.loadingView.loading();
        CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx = listener.this$0;
        // loadCloudVideosForDate is a static method on the activity that takes the activity as its
        // first argument.
        CloudVideoCalendarActivityEx.loadCloudVideosForDate(cloudVideoCalendarActivityEx, cloudVideoCalendarActivityEx.calendarLayout.getCurrentDateString());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
