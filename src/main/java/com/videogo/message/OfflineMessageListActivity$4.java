/*
 * Click listener for the empty-list area of OfflineMessageListActivity. onClick sends each tap
 * through YsUserActionInterceptor.hookOnClick inside a closure, and the closure's onContentClick
 * then picks the action by view id. The static part used for the join point is built once by the
 * static initializer, before any click happens. Throwables are rethrown unchecked.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OfflineMessageListActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final OfflineMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public OfflineMessageListActivity$4(OfflineMessageListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OfflineMessageListActivity.java", OfflineMessageListActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.OfflineMessageListActivity$4", "android.view.View", "v", "", "void"), 194);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new OfflineMessageListActivity$4$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onContentClick(OfflineMessageListActivity$4 offlineMessageListActivity$4, View v, JoinPoint joinPoint) {
        // A tap on no_message_layout reloads the list through retryLoad, and no_message_button
        // opens the store page with a null second argument. Any other id does nothing.
        int id = v.getId();
        if (id == R.id.no_message_layout) {
            OfflineMessageListActivity.retryLoad(offlineMessageListActivity$4.activity);
        } else if (id == R.id.no_message_button) {
            WebUtil.openYsStore(offlineMessageListActivity$4.activity, null);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
