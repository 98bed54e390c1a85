/*
 * Handles the retry button shown when loading the share list fails. The click passes through the
 * user-action interceptor's closure to onClickAround. That method asks the presenter again for the
 * friend share list and the service info of the current device and channel, the same pair of
 * requests initViews makes on start.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareActivity$4 implements View.OnClickListener {
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    public final FriendShareActivity activity;

    static {
        ajc$preClinit();
    }

    public FriendShareActivity$4(FriendShareActivity friendShareActivity) {
        this.activity = friendShareActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity$4", "android.view.View", "v", "", "void"), 557);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAround(FriendShareActivity$4 listener, View view, JoinPoint joinPoint) {
        // localIndex comes from the resource chosen in initData and is null when the device had no
        // local resource entry; it is passed on as is.
        listener.activity.getPresenter().loadFriendShare(FriendShareActivity.getDeviceId(listener.activity), listener.activity.localIndex);
        // Service info is fetched again as well, because its result decides whether the
        // announcement row is shown.
        listener.activity.getPresenter().getServiceInfo(FriendShareActivity.getDeviceId(listener.activity), FriendShareActivity.getChannelNo(listener.activity));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
