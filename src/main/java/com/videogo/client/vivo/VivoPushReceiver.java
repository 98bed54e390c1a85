/*
 * Handles callbacks from the vivo push client: a notification click is only logged with its
 * message id and skip content, while a new registration id is handed to EzPushUtils.refreshToken.
 */
package com.videogo.client.vivo;

import android.content.Context;

import com.videogo.push.EzPushUtils;
import com.videogo.util.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    public String regId = "";
    public static final String TAG = "EzPushUtils";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        String clickCustomContent = upsNotificationMessage.getSkipContent();
        LogUtil.i(TAG, "通知点击 msgId " + upsNotificationMessage.getMsgId() + " ;customContent=" + clickCustomContent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.i(TAG, "onReceiveRegId vivo regId = " + regId);
        if (null == regId) {
            return;
        }
        // regId starts empty on each receiver instance, so the first non-empty id is forwarded,
        // and a repeat of the same id makes no refresh call.
        if (!this.regId.equals(regId)) {
            this.regId = regId;
            EzPushUtils.refreshToken(this.regId);
        }
    }
}
