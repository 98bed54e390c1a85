/*
 * Receives Meizu push SDK broadcasts and passes registration results to the shared token handling
 * in EzPushUtils. Only a changed push id is passed on, and the other status callbacks are just
 * logged.
 */
package com.videogo.client.meizu

import android.content.Context
import android.content.Intent
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.videogo.push.EzPushUtils
import com.videogo.util.LogUtil

class MeizuPushReceiver: MzPushMessageReceiver() {

    companion object {
        const val TAG = "EzPush_Meizu_Receiver"
    }

    /**
     * Holds the last push id this instance forwarded. Because it starts empty, the first non-null
     * id is always forwarded.
     */
    private var pushId: String = ""

    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        LogUtil.i(TAG, "onRegisterStatus $registerStatus");
        // A null status or null id is ignored, and a repeated id is not refreshed again, so
        // EzPushUtils.refreshToken sees each new id once per receiver instance.
        if (registerStatus != null && registerStatus.pushId != null) {
            if (pushId != registerStatus.pushId) {
                val pushId = registerStatus.pushId
                this.pushId = pushId
                EzPushUtils.refreshToken(pushId)
            }
        }
    }


    override fun onSubAliasStatus(context: Context?, subAliasStatus: SubAliasStatus?) {
        LogUtil.i(TAG, "onSubAliasStatus $subAliasStatus");
    }

    override fun onUnRegisterStatus(context: Context?, unRegisterStatus: UnRegisterStatus?) {
        LogUtil.i(TAG, "onUnRegisterStatus $unRegisterStatus");
    }

    override fun onSubTagsStatus(context: Context?, subTagsStatus: SubTagsStatus?) {
        LogUtil.i(TAG, "onSubTagsStatus $subTagsStatus");
    }

    override fun onPushStatus(context: Context?, pushSwitchStatus: PushSwitchStatus?) {
        LogUtil.i(TAG, "onPushStatus $pushSwitchStatus");
    }



    override fun onNotificationClicked(context: Context?, message: MzPushMessage?) {
        super.onNotificationClicked(context, message)
        LogUtil.i(TAG, "onNotificationClicked $message");
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.i(TAG, "onReceive $intent");
        // The log call comes before the base call, so the raw intent is recorded before the base
        // receiver handles it.
        super.onReceive(context, intent)
    }
}
