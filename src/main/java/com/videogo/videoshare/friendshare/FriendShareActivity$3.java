/*
 * Handles the journal button that the share screen adds to its title bar once the share service
 * has been bought. A click goes to the user-action interceptor as a join point and a closure. The
 * closure leads to onClickAround, which records a statistics event and opens the share log page
 * for the screen's device serial and channel.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareActivity$3 implements View.OnClickListener {
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    public final FriendShareActivity activity;

    static {
        ajc$preClinit();
    }

    public FriendShareActivity$3(FriendShareActivity friendShareActivity) {
        this.activity = friendShareActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity$3", "android.view.View", "v", "", "void"), 522);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAround(FriendShareActivity$3 listener, View view, JoinPoint joinPoint) {
        // The statistics event is sent before navigation, so it is recorded even if opening the
        // page throws.
        HikStat.onEvent(21145);
        // Device id and channel are read through the activity's static accessors when the click
        // happens, so the page gets the values current at that moment.
        RNBusinessNavigator.startFriendShareLogPage(listener.activity, FriendShareActivity.getDeviceId(listener.activity), FriendShareActivity.getChannelNo(listener.activity));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
