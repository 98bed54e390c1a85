/*
 * Handles an incoming link URI. A numeric id query parameter is logged as an open event and handed
 * to AppLink.startPageLink, and a non-empty REQUEST_PARAM_JSON is passed to AppLinkAuthLogin. The
 * activity then finishes.
 */
package com.videogo.applink

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.main.RootActivity
import com.videogo.util.LocalInfo

class AppLinkActivity : RootActivity() {
    val TAG = AppLinkActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            intent.data?.let {

                Log.d(TAG, "url: ${it.toString()}")
                // Only an all-digit id is used. Values that toInt cannot parse, such as one too
                // large for Int, throw, and the catch below absorbs the exception.
                if (it.getQueryParameter("id") != null &&
                    TextUtils.isDigitsOnly(it.getQueryParameter("id"))
                ) {
                    val id = it.getQueryParameter("id")!!.toInt()
                    OblatixLog.log(
                        AppLinkOpenAppEvent(
                            System.currentTimeMillis(),
                            LocalInfo.getInstance().hardwareCode,
                            id
                        )
                    )
                    AppLink.startPageLink(this, id)
                }

                val authPostData = it.getQueryParameter("REQUEST_PARAM_JSON")
                // The two parameters are checked independently, so one URI can trigger both
                // handlers.
                if (!TextUtils.isEmpty(authPostData)) {
                    AppLinkAuthLogin.startPageLink(this, authPostData, intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not the link was handled, so this activity does not stay open.
        finish()
    }
}
