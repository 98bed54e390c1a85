/*
 * Handles clicks on the empty-message area. onClick wraps this listener, the clicked view and a
 * join point in a closure for YsUserActionInterceptor.hookOnClick. Running the closure calls
 * onClickBody, which picks the action by the view's id: the layout id reloads the list from the
 * first page, and the button id opens the store page. A view with any other id does nothing.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeMessageActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final NoticeMessageActivity activity;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NoticeMessageActivity.java", NoticeMessageActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NoticeMessageActivity$4", "android.view.View", "v", "", "void"), 196);
    }

    public NoticeMessageActivity$4(NoticeMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * The closure's run casts its state slots in this exact order (listener, view, point), so the
     * array built below must keep that order.
     */
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, point};
            interceptor.hookOnClick((new NoticeMessageActivity$4$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the interceptor pass through unchanged, although
            // onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(NoticeMessageActivity$4 listener, View view, JoinPoint point) {
        // The id decides the action, so one listener instance can serve more than one view.
        if(view.getId() == R.id.no_message_layout) {
            listener.activity.resetAndReload();
        } else if(view.getId() == R.id.no_message_button) {
            // Opens the store with the activity as context and null as the second argument.
            WebUtil.openYsStore(listener.activity, null);
        }

    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
