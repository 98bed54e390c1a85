/*
 * Shows the feedback dialog only when the user is logged in and LocalInfo says a review is due. It
 * then records tip 4 and the current time as the last check.
 */
package com.videogo.personalmanage.userfeedback;

import android.app.Activity;

import com.videogo.util.LocalInfo;

/**
 * 检查app需不需要弹出用户反馈界面工具类
 */

public class UserFeedBackUtils {

    public static void checkNeedReview(Activity activity) {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo.getIsLogin() && localInfo.isNeedReviewShow()) {
            UserFeedBackDialog userFeedBackDialog = new UserFeedBackDialog(activity);
            userFeedBackDialog.show();
            localInfo.setMainPageTipDialog(4);
            localInfo.setReviewCheckTime(System.currentTimeMillis());
        }
    }
}
