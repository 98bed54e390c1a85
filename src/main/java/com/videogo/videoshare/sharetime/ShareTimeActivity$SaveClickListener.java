/*
 * Handles the title bar's right-hand button that saves the share schedule. A click passes through
 * the user-action interceptor. onClickBody then validates the weekday choice, converts the edited
 * periods into week plans and asks the presenter to store them. The outcome returns through the
 * activity's Success and Fail callbacks. A non-empty shared user id selects the per-user presenter
 * call; otherwise the device-and-channel call is used.
 */
package com.videogo.videoshare.sharetime;

import android.text.TextUtils;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareTimeActivity$SaveClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ShareTimeActivity activity;

    public ShareTimeActivity$SaveClickListener(ShareTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeActivity$SaveClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(ShareTimeActivity$SaveClickListener listener, View v, JoinPoint aspectJoinPoint) {
        // The statistics event is recorded only in the next-step flow, and before validation, so
        // it fires even when the save is then refused.
        if (ShareTimeActivity.isShareNext(listener.activity)) {
            HikStat.onEvent(21125);
        }

        ShareTimeActivity.setEdited(listener.activity, true);
        // checkAndConvertPlans shows an alert and returns false when no weekday is checked; in
        // that case nothing is sent and no waiting dialog appears.
        if (ShareTimeActivity.checkAndConvertPlans(listener.activity)) {
            listener.activity.showWaitingDialog(listener.activity.getString(R.string.saveing));
            // A null or empty shared user id selects the device-and-channel call instead of the
            // per-user call.
            if (!TextUtils.isEmpty(ShareTimeActivity.getSharedUserId(listener.activity))) {
                listener.activity.getPresenter().setSharedUserTimePlan(ShareTimeActivity.getDeviceId(listener.activity), ShareTimeActivity.getChannelNo(listener.activity), ShareTimeActivity.getSharedUserId(listener.activity), ShareTimeActivity.getShareWeekPlanList(listener.activity));
            } else {
                listener.activity.getPresenter().setShareTimePlan(ShareTimeActivity.getDeviceId(listener.activity), ShareTimeActivity.getChannelNo(listener.activity), ShareTimeActivity.getShareWeekPlanList(listener.activity));
            }
        }

    }

    public static void initPointcuts() {
        Factory factory = new Factory("ShareTimeActivity.java", ShareTimeActivity$SaveClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharetime.ShareTimeActivity$2", "android.view.View", "v", "", "void"), 211);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initPointcuts();
    }
}
