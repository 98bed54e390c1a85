/*
 * Turns a numeric page id into a screen to open. startPageLink first sends the user to the loading
 * screen, the main tab or login when the app is not ready or nobody is logged in; otherwise it
 * fetches a JSON link description for the id and passes it to openPageLink. openPageLink picks a
 * handler by the JSON "type" value (router, h5, rn or class). Each handler checks its required
 * keys and builds an Intent or router navigation from the other keys. When no handler reports
 * success, the main tab opens instead. The companion field sPageId keeps the pending id between
 * calls and is cleared once a link is opened.
 */
package com.videogo.applink

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.xrouter.XRouter
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder
import com.videogo.constant.Config
import com.videogo.constant.UrlManager
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.hybrid.CommonWebActivity
import com.videogo.login.LoadingActivity
import com.videogo.reactnative.activity.EZReactBizActivity
import com.videogo.util.ActivityUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.NetworkUtil
import com.videogo.util.WebUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * One link request: the activity that starts the target, the page id reported in the open event,
 * and the JSON whose keys both select the target and become its extras.
 */
class AppLink(var activity: Activity, var pageId: Int, var json: JSONObject) : IAppLink {
    companion object {
        const val PATH = "path"
        const val CLASS = "class"
        const val URL = "url"
        const val EXTRA_URL = "extraUrl"
        const val POST_DATA = "postData"
        const val REQUEST_CODE = "requestCode"
        const val FALGS = "flags"
        const val TYPE = "type"
        const val PARENT = "parent"
        const val AUTH_URL = "authUrl"

        const val TAG = "AppLink"

        /**
         * Pending page id. It is set by startPageLink(activity, pageId) and reset to 0 by
         * openPageLink, so 0 means nothing is waiting.
         */
        var sPageId = 0

        @JvmStatic
        @Throws(JSONException::class)
        fun startPageLink(activity: Activity) {
            // Resumes the link remembered in sPageId; a zero id means none is pending, so nothing
            // happens.
            if (sPageId == 0) {
                return
            }
            AppLink.startPageLink(activity, sPageId)
        }

        fun goToLogin(activity: Activity) {
            ActivityUtil.goToLogin(activity, true, "", true)
        }

        @Throws(JSONException::class)
        fun startPageLink(activity: Activity, pageId: Int) {
            // The id is stored before any check, so when the branches below open loading, the main
            // tab or login instead, the one-argument startPageLink can retry it later.
            sPageId = pageId
            if (pageId == 0) {
                LogUtil.d(TAG, "goToLoadingActivity")
                ActivityUtil.goToLoadingActivity()
            } else if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
                // Reached when ActivityUtil returns an empty loading activity class name; the id
                // stays in sPageId.
                LogUtil.d(TAG, "goToLoadingActivity")
                ActivityUtil.goToLoadingActivity()
            } else if (TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName())) {
                LogUtil.d(TAG, "goToMainTab")
                ActivityUtil.goToMainTab(activity)
            } else if (!LocalInfo.getInstance().isLogin) {
                LogUtil.d(TAG, "loginPageLink")
                goToLogin(activity)
            } else {
                if (Config.LOGGING) {
                    // 调试模式下 10001、10002、10003 直接打开固定页面
                    when (sPageId) {
                        // Each fixed link carries the current sessionId. The h5 ones build their
                        // url by appending a path to the store base URL from UrlManager.
                        10001 -> {
                            val json = JSONObject()
                            json.put(TYPE, "rn")
                            json.put("biz", "ServiceCloud")
                            json.put("entry", "main")
                            json.put("cf", "android10001")
                            json.put("sessionId", LocalInfo.getInstance().sessionID)
                            AppLink.openPageLink(AppLink(activity, sPageId, json))
                            // Returning here stops the server lookup below from opening a second
                            // page for the same id.
                            return
                        }
                        10002 -> {
                            val json = JSONObject()
                            json.put(TYPE, "h5")
                            json.put("sessionId", LocalInfo.getInstance().sessionID)
                            val storeUrl = UrlManager.getInstance().getUrl(UrlManager.URL_STORE)
                            json.put(URL, "$storeUrl/order/list.html?type=2")
                            AppLink.openPageLink(AppLink(activity, sPageId, json))
                            return
                        }
                        10003 -> {
                            val json = JSONObject()
                            json.put(TYPE, "h5")
                            json.put("sessionId", LocalInfo.getInstance().sessionID)
                            val storeUrl = UrlManager.getInstance().getUrl(UrlManager.URL_STORE)
                            json.put(URL, "$storeUrl/receive/my-coupon.html")
                            AppLink.openPageLink(AppLink(activity, sPageId, json))
                            return
                        }
                        else -> {
                        }
                    }
                }
                // Link info is fetched off the main thread and opened on it, since opening starts
                // activities. The callback uses the pageId this lookup was started for.
                val api = SystemConfigRepository.getSmsLinkInfo(pageId)
                // On error the message is only logged: sPageId keeps the id and no fallback page
                // is opened.
                api.rxGet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ linkInfo ->
                        openPageLink(AppLink(activity, pageId, JSONObject(linkInfo)))
                    }, { e ->
                        LogUtil.d(TAG, "getSmsLinkInfo error:${e.message}")
                    })
            }
        }

        /**
         * A missing or empty type, an unknown type, or a handler returning false all lead to
         * defaultPageLink. Only a successful open logs AppLinkOpenPageEvent with the time,
         * hardware code and page id.
         */
        fun openPageLink(appLink: AppLink) {
            // Cleared first so that a later startPageLink(activity) does not reopen this link,
            // whether or not the open succeeds.
            sPageId = 0
            var success = false
            if (appLink.json.has(TYPE) && !TextUtils.isEmpty(appLink.json.optString(TYPE))) {
                val type = appLink.json.optString(TYPE)
                LogUtil.d(TAG, "openPageLink $type")
                success = when (type) {
                    "router" -> appLink.routerPageLink()
                    "h5" -> appLink.h5PageLink()
                    "rn" -> appLink.rnPageLink()
                    "class" -> appLink.classPageLink()
                    else -> false
                }
            }
            if (!success) {
                LogUtil.d(TAG, "defaultPageLink")
                appLink.defaultPageLink()
            } else {
                OblatixLog.log(
                    AppLinkOpenPageEvent(
                        System.currentTimeMillis(),
                        LocalInfo.getInstance().hardwareCode,
                        appLink.pageId
                    )
                )
            }
        }
    }

    /**
     * The class value is a class name that openActivity resolves against the starting activity's
     * package.
     */
    override fun classPageLink(): Boolean {
        if (json.has(CLASS) && !TextUtils.isEmpty(json.optString(CLASS))) {
            return openActivity(json, json.optString(CLASS))
        }
        LogUtil.d(TAG, "param is empty")
        return false
    }

    override fun defaultPageLink() {
        ActivityUtil.goToMainTab(activity, false)
    }

    /**
     * Needs a non-empty url. openActivity rewrites it and passes it to CommonWebActivity as the
     * .EXTRA_URL extra.
     */
    override fun h5PageLink(): Boolean {
        if (json.has(URL) && !TextUtils.isEmpty(json.optString(URL))) {
            return openActivity(json, CommonWebActivity::class.java.name)
        }
        LogUtil.d(TAG, "URL is empty")
        return false
    }

    /**
     * A React Native page needs both biz and entry. All other keys still reach openActivity and
     * become extras there.
     */
    override fun rnPageLink(): Boolean {
        if (
            json.has("biz") && !TextUtils.isEmpty(json.optString("biz")) &&
            json.has("entry") && !TextUtils.isEmpty(json.optString("entry"))
        ) {
            return openActivity(json, EZReactBizActivity::class.java.name)
        }
        LogUtil.d(TAG, "param is empty")
        return false
    }

    /**
     * Routes by path through XRouter with setGreenChannel(true). requestCode and flags configure
     * the navigation, and path and type are skipped. Every other key with a Boolean, String, Int,
     * Long, Double or Float value becomes a typed extra; values of any other type, such as nested
     * objects, are dropped.
     */
    override fun routerPageLink(): Boolean {
        if (json.has(PATH) && !TextUtils.isEmpty(json.optString(PATH))) {
            try {
                val navigatorBuilder: NavigatorBuilder =
                    XRouter.getRouter().build(json.optString(PATH)).setGreenChannel(true)
                val iterator = json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    when {
                        key == REQUEST_CODE -> navigatorBuilder.withRequestCode(json.optInt(key))
                        key == FALGS -> navigatorBuilder.withFlags(json.optInt(key))
                        key == PATH || key == TYPE -> continue
                        else -> {
                            when (val value = json.opt(key)) {
                                is Boolean -> navigatorBuilder.withBoolean(key, value)
                                is String -> navigatorBuilder.withString(key, value)
                                is Int -> navigatorBuilder.withInt(key, value)
                                is Long -> navigatorBuilder.withLong(key, value)
                                is Double -> navigatorBuilder.withDouble(key, value)
                                is Float -> navigatorBuilder.withFloat(key, value)
                            }
                        }
                    }
                }
                navigatorBuilder.navigator().startActivity()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d(TAG, "routerPageLink error:${e.message}")
            }
        } else {
            LogUtil.d(TAG, "PATH is empty")
        }
        return false
    }

    /**
     * class, requestCode, type and parent are used for routing and are not copied as extras.
     * flags, url, postData, authUrl and extraUrl match earlier branches of openActivity's when, so
     * they never reach this check.
     */
    fun isExtraKey(key: String): Boolean {
        return !arrayOf(CLASS, REQUEST_CODE, TYPE, PARENT).contains(key)
    }

    /**
     * Builds an Intent for className from the JSON and starts it, returning true unless an
     * exception is thrown. Plain keys become extras at once. url, postData, authUrl and extraUrl
     * are only collected in the loop and combined after it, so the result does not depend on the
     * order in which the loop meets them.
     */
    fun openActivity(json: JSONObject, className: String): Boolean {
        try {
            val intent = Intent()
            var url = ""
            var postData = ""
            var extraUrl = false
            var authUrl = false

            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                when {
                    key == FALGS -> intent.flags = json.optInt(key)
                    key == URL -> {
                        val authUrl1 = json.optString(URL)
                        // A url that already has a query gets UrlManager.PARAM_F and PARAM_FROM
                        // appended. For a url without "?", such as a/b.html, the code adds "?",
                        // then PARAM_F without its first character, then PARAM_FROM.
                        url = if (authUrl1.contains("?")) {
                            authUrl1 + UrlManager.PARAM_F + UrlManager.PARAM_FROM
                        } else {
                            authUrl1 + "?" + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM
                        }
                    }
                    key == POST_DATA -> postData = json.optString(POST_DATA)
                    key == AUTH_URL -> authUrl = json.optBoolean(AUTH_URL)
                    key == EXTRA_URL -> extraUrl = json.optBoolean(EXTRA_URL)

                    isExtraKey(key) -> {
                        when (val value = json.opt(key)) {
                            is Boolean -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Int -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Double -> intent.putExtra(key, value)
                            is Float -> intent.putExtra(key, value)
                        }
                    }
                }
            }

            // All URL handling, including postData, happens only when a url was given; postData
            // without a url is not passed on.
            if (!TextUtils.isEmpty(url)) {
                if (extraUrl) {
                    // extraUrl appends session, client type, app version and network type
                    // parameters to the url itself.
                    url += ("&sessionId=" + LocalInfo.getInstance().sessionID +
                            "&clientType=13" +
                            "&clientVersion=" + CommonUtils.getVersionName(activity) +
                            "&netType=" + NetworkUtil.getNetTypeName(activity) +
                            UrlManager.PARAM_VERSION)
                }
                // With authUrl, any postData from the JSON is replaced by
                // WebUtil.createAuthPostData(url). The url switches to servAddr plus /auth?ref=app
                // only when that result is non-empty; otherwise the url stays and no post data is
                // sent.
                if (authUrl) {
                    postData = WebUtil.createAuthPostData(url)
                    if (!TextUtils.isEmpty(postData)) {
                        url = LocalInfo.getInstance().servAddr + "/auth?ref=app"
                    }
                } else if (!TextUtils.isEmpty(postData)) {
                    // Without authUrl, supplied postData gets the same session and client
                    // parameters that extraUrl adds, but ends with PARAM_FROM instead of
                    // PARAM_VERSION.
                    postData += ("&sessionId=" + LocalInfo.getInstance().getSessionID() +
                            "&clientType=13" +
                            "&clientVersion=" + CommonUtils.getVersionName(activity) +
                            "&netType=" + NetworkUtil.getNetTypeName(activity) +
                            UrlManager.PARAM_FROM)
                }

                intent.putExtra(".EXTRA_URL", url)
                if (!TextUtils.isEmpty(postData)) {
                    intent.putExtra(".EXTRA_POST_DATA", postData)
                }
            }

            intent.component = ComponentName(activity, className)

            // When ActivityUtil returns an empty loading activity class name, the target starts on
            // a new back stack whose parent is the JSON parent if given, else the target's
            // manifest parent, else LoadingActivity. Otherwise it starts on the current task.
            if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
                val stackBuilder = TaskStackBuilder.create(activity)

                if (json.has(PARENT)) {
                    val parent = json.optString(PARENT)
                    addParentActivity(activity, stackBuilder, parent)
                } else if (NavUtils.getParentActivityIntent(
                        activity,
                        intent.component!!
                    ) != null
                ) {
                    // Adds the target's declared parent chain below it.
                    stackBuilder.addParentStack(intent.component)
                } else {
                    val loadingActivityClassName = LoadingActivity::class.java.name
                    addParentActivity(activity, stackBuilder, loadingActivityClassName)
                }
                stackBuilder.addNextIntent(intent)
                stackBuilder.startActivities()
            } else if (json.has(REQUEST_CODE)) {
                // requestCode only takes effect on this path; the task-stack path above ignores
                // it.
                activity.startActivityForResult(intent, json.optInt(REQUEST_CODE))
            } else {
                activity.startActivity(intent)
            }
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(TAG, "openPageLink error:${e.message}")
        }
        return false
    }

    /**
     * Puts the named parent, and any parent chain it declares, below the target. An empty name
     * adds nothing. Lookup failures propagate to openActivity's catch, which returns false.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun addParentActivity(
        activity: Activity,
        stackBuilder: TaskStackBuilder,
        parent: String
    ) {
        if (TextUtils.isEmpty(parent)) {
            return
        }
        val parentClassName = ComponentName(activity, parent)
        val parentIntent: Intent
        parentIntent = if (NavUtils.getParentActivityName(
                activity,
                parentClassName
            ) == null
        ) {
            // A parent with no declared parent of its own goes in as a main launcher intent at the
            // bottom of the built stack.
            Intent.makeMainActivity(parentClassName)
        } else {
            Intent().apply { component = parentClassName }
        }
        stackBuilder.addParentStack(parentIntent.component)
        stackBuilder.addNextIntent(parentIntent)
    }
}
