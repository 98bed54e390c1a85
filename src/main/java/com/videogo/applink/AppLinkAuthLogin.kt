package com.videogo.applink

import android.app.Activity
import android.content.Intent
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import org.json.JSONObject

/**
 * A link asking the user to sign another app in with this account (its query REQUEST_PARAM_JSON).
 * The request waits while the app starts, shows the main screen or signs in (MainTabActivity
 * resumes it), then opens the account's authorization page with the request as post data.
 */
object AppLinkAuthLogin {
    const val TAG = "AppLinkAuthLogin"

    /** The request still waiting to be opened, or null. */
    @JvmStatic
    var sAuthPostData: String? = null

    @JvmStatic
    fun startPageLink(activity: Activity, authPostData: String?, intent: Intent?) {
        sAuthPostData = authPostData
        startPageLink(activity)
    }

    /** Opens the waiting request once the user is signed in; else leaves it waiting. */
    @JvmStatic
    fun startPageLink(activity: Activity) {
        val postData = sAuthPostData
        if (postData.isNullOrEmpty()) {
            return
        }
        if (!LocalInfo.getInstance().isLogin) {
            LogUtil.d(TAG, "wait for login")
            AppLink.goToLogin(activity)
            return
        }
        sAuthPostData = null
        val json = JSONObject()
        json.put(AppLink.TYPE, "h5")
        json.put(AppLink.URL, LocalInfo.getInstance().servAddr + "/auth?ref=app")
        json.put(AppLink.POST_DATA, postData)
        AppLink.openPageLink(AppLink(activity, 0, json))
    }
}
