/*
 * Opens a friend's profile from that friend's share dialog. A tap on the name or avatar goes
 * through the user-action interceptor to onClickAround. onClickAround routes to the friend info
 * screen for the share entry and then closes the dialog. The listener keeps only the share entry
 * and the dialog it was built with; the activity argument is not stored.
 */
package com.videogo.videoshare.friendshare;

import android.app.Dialog;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareActivity$6 implements View.OnClickListener {
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The dialog whose name and avatar views carry this listener; it is closed after routing.
     */
    public final Dialog dialog;
    public final FriendShareInfo friendShareInfo;

    static {
        ajc$preClinit();
    }

    /**
     * friendShareInfo must be non-null, since the click body converts it without a check.
     */
    public FriendShareActivity$6(FriendShareActivity friendShareActivity, FriendShareInfo friendShareInfo, Dialog dialog) {
        this.friendShareInfo = friendShareInfo;
        this.dialog = dialog;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity$6", "android.view.View", "v", "", "void"), 707);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAround(FriendShareActivity$6 listener, View view, JoinPoint joinPoint) {
        XRouter.getRouter().create(FriendNavigator.class).toFriendInfoActivity(listener.friendShareInfo.toFriendInfo());
        // Dismissal comes after the route call, so if routing throws the dialog stays open.
        listener.dialog.dismiss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
