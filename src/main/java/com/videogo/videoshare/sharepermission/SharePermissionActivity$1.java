/*
 * Handles the title bar's complete button. The click is passed to YsUserActionInterceptor as a
 * closure, and handleClick then records a statistics event, marks the page changed, shows a saving
 * dialog and asks the presenter to save the permission mask. A non-empty shared user id selects
 * the per-user save call; otherwise the device and channel save call is used, and the activity's
 * presenter callbacks close the dialog.
 */
package com.videogo.videoshare.sharepermission;

import android.text.TextUtils;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharePermissionActivity$1 implements View.OnClickListener{
    public final SharePermissionActivity activity;

    public SharePermissionActivity$1(SharePermissionActivity sharePermissionActivity) {
        this.activity = sharePermissionActivity;
    }

    /**
     * Built once when the class loads and reused for every JoinPoint that onClick creates.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("SharePermissionActivity.java", SharePermissionActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharepermission.SharePermissionActivity$1", "android.view.View", "v", "", "void"), 161);
    }

    @Override
    public void onClick(View v) {
        try {
            // The args order (listener, view, join point) must match the indices that
            // SharePermissionActivity$1$AjcClosure1.run reads.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // 由切面拦截后回调 handleClick
            interceptor.hookOnClick(new SharePermissionActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or closure threw, checked exceptions included,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(SharePermissionActivity$1 listener, View v, JoinPoint thisJoinPoint) {
        // shareNext only chooses which of the two statistics event ids is reported; the save that
        // follows is the same either way.
        if (SharePermissionActivity.isShareNext(listener.activity)) {
            HikStat.onEvent(21128);
        } else {
            HikStat.onEvent(21074);
        }
        // Marked changed before the save starts, so a back press while saving still shows the
        // discard prompt.
        SharePermissionActivity.setPermissionChanged(listener.activity, true);
        SharePermissionActivity activity = listener.activity;
        activity.showWaitingDialog(activity.getString(R.string.saveing));
        // A null or empty shared user id falls back to setSharePermission, which sends only the
        // device id, channel and mask.
        if (!TextUtils.isEmpty(SharePermissionActivity.getSharedUserId(listener.activity))) {

            listener.activity.getPresenter().setSharedUserPermission(SharePermissionActivity.getDeviceId(listener.activity), SharePermissionActivity.getChannelNo(listener.activity), SharePermissionActivity.getSharedUserId(listener.activity), SharePermissionActivity.getSharePermission(listener.activity));

        } else {
            listener.activity.getPresenter().setSharePermission(SharePermissionActivity.getDeviceId(listener.activity), SharePermissionActivity.getChannelNo(listener.activity), SharePermissionActivity.getSharePermission(listener.activity));
        }
        LogUtil.d("权限值====", "权限值======" + SharePermissionActivity.getSharePermission(listener.activity));
    }

    /**
     * The erased generic cast lets a checked Throwable be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...), and it never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
