/*
 * Handles the title bar's share button. Each click goes through the user-action interceptor as a
 * closure holding the listener, the view and a join point, and any throwable is rethrown
 * unchanged. When the interceptor runs the closure, the body opens a ShareDialog over the
 * listener's activity that offers five share targets and reports the choice to a
 * ChannelShareListener.
 */
package com.videogo.square.channel;

import android.view.View;

import com.videogo.widget.ShareDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareButtonListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ChannelDetailActivity activity;

    static {
        Factory factory = new Factory("ChannelDetailActivity.java", ShareButtonListener.class);
        // Built once when the class loads; each click combines it with this listener and the
        // clicked view.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelDetailActivity$2", "android.view.View", "v", "", "void"), 130);
    }

    public ShareButtonListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new ShareButtonListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Body of onClick, run by the interceptor through its closure.
    public static final void onClickBody(ShareButtonListener parent, View view, JoinPoint joinPoint) {
        ShareDialog dialog = new ShareDialog(parent.activity, new ShareDialog.ShareItem[]{
                ShareDialog.ShareItem.WECHAT_FRIEND
                , ShareDialog.ShareItem.WECHAT_TIMELINE
                , ShareDialog.ShareItem.QQ
                , ShareDialog.ShareItem.QZONE
                , ShareDialog.ShareItem.SINA_WEIBO
        });
        // The share listener is attached before show, so it is in place for the first choice; it
        // gets this listener and, through it, the activity.
        dialog.setOnShareListener(new ChannelShareListener(parent));
        dialog.show();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
