/*
 * Closes the group share dialog when its name or avatar is tapped. The click is routed as a join
 * point and a closure through the user-action interceptor to onClickAround. Its only effect is
 * dismissing the dialog stored at construction; the activity argument is not kept.
 */
package com.videogo.videoshare.friendshare;

import android.app.Dialog;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareActivity$8 implements View.OnClickListener {
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Built in the group branch of showMemberDialog; it must be non-null when a click arrives.
     */
    public final Dialog dialog;

    static {
        ajc$preClinit();
    }

    public FriendShareActivity$8(FriendShareActivity friendShareActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity$8", "android.view.View", "v", "", "void"), 757);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$8$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAround(FriendShareActivity$8 listener, View view, JoinPoint joinPoint) {
        // Unlike the friend dialog listener there is no navigation here; group details open
        // through the dialog's neutral button instead.
        listener.dialog.dismiss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
