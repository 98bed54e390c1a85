package com.videogo.yssdk.dynamiclog.biz

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.videogo.stat.HikStat
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.WeakHashMap

/**
 * Turns clicks into logged actions. A click's path names the activity and, from the content view
 * down, each view by its id name (or class and index when it has none), with the adapter position
 * of list rows. Outside the logging modes a click whose path has a config reports that config's
 * key; in a mode the clicks are queued for the logging platform, which the mode's timer (select,
 * flow) or the click itself (input, check) sends.
 */
object DynamicLogUtils {

    /** Base address of the logging platform; the ys.platform.url property points it elsewhere. */
    @JvmField
    val PLATFORM_URL: String = System.getProperty("ys.platform.url", "http://localhost:8080") +
        "/userGrowth/userSelect/app/"

    private val activityDeviceMap = WeakHashMap<Activity, String>()
    private val pendingEvents = mutableListOf<ActionEvent>()
    private val gson = Gson()
    private val okHttpClient by lazy { OkHttpClient() }

    class ActionEvent(val path: String, val deviceId: String?, val time: Long)

    @JvmStatic
    fun hookOnActivityCreate(activity: Activity, deviceId: String) {
        synchronized(activityDeviceMap) {
            activityDeviceMap[activity] = deviceId
        }
    }

    @JvmStatic
    fun hookOnViewClick(view: View, isRn: Boolean) {
        val controller = DynamicLogController.INSTANCE
        val activity = findActivity(view.context)
        val path = getViewPath(view, activity, isRn)
        val deviceId = activity?.let { synchronized(activityDeviceMap) { activityDeviceMap[it] } }
        val modeOn = controller.isInputMode() || controller.isSelectMode() ||
            controller.isFlowMode() || controller.isCheckMode()
        if (!modeOn || controller.isCheckMode()) {
            val config = controller.getUserActionConfig(path)
            if (config != null) {
                if (deviceId == null) HikStat.onEvent(config.key) else HikStat.onEvent(config.key, deviceId)
            }
        }
        if (modeOn) {
            synchronized(pendingEvents) {
                pendingEvents.add(ActionEvent(path, deviceId, System.currentTimeMillis()))
            }
            if (controller.isInputMode() || controller.isCheckMode()) {
                val mode = if (controller.isInputMode()) "input" else "check"
                Schedulers.io().scheduleDirect { upload(mode) }
            }
        }
    }

    @JvmStatic
    fun getViewPath(view: View, activity: Activity?, isRn: Boolean): String {
        val controller = DynamicLogController.INSTANCE
        val parts = ArrayList<String>()
        var current: View? = view
        while (current != null && current.id != android.R.id.content) {
            var name = controller.getViewId(current)
            val parent = current.parent as? ViewGroup
            if (name.isEmpty()) {
                name = current.javaClass.simpleName + "#" + (parent?.indexOfChild(current) ?: 0)
            }
            val position = controller.getAdapterViewPosition(current)
            parts.add(if (position >= 0) "$name[$position]" else name)
            current = parent
        }
        parts.add((activity?.javaClass?.simpleName ?: "") + if (isRn) "(rn)" else "")
        return parts.asReversed().joinToString("/")
    }

    /** Sends the queued clicks for the given mode; answers how many were sent, 0 on failure. */
    @JvmStatic
    fun upload(mode: String): Int {
        val events = synchronized(pendingEvents) {
            val copy = ArrayList(pendingEvents)
            pendingEvents.clear()
            copy
        }
        if (events.isEmpty()) {
            return 0
        }
        return try {
            val body = mapOf("token" to DynamicLogController.INSTANCE.token, "mode" to mode, "events" to events)
            val request = Request.Builder()
                .url(PLATFORM_URL + "report")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body)))
                .build()
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) events.size else requeue(events)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            requeue(events)
        }
    }

    private fun requeue(events: List<ActionEvent>): Int {
        synchronized(pendingEvents) {
            pendingEvents.addAll(0, events)
        }
        return 0
    }

    private fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is Activity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }
}

/** Builds the controller's Gson when it is first used. */
internal object DynamicLogGsonInitializer : () -> Gson {
    override fun invoke(): Gson = Gson()
}

internal object DynamicLogInitErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

/** Each tick of a mode's timer sends the clicks queued since the last one. */
internal class DynamicUploadTimerMapper(private val mode: String) : Function<Long, ObservableSource<Int>> {
    override fun apply(tick: Long): ObservableSource<Int> = Observable.fromCallable { DynamicLogUtils.upload(mode) }
}

internal class DynamicUploadConsumer(private val mode: String) : Consumer<Int> {
    override fun accept(count: Int) {
        if (count > 0) {
            android.util.Log.d("DynamicLog", "$mode: $count actions sent")
        }
    }
}

internal val DynamicSelectTimerMapper = DynamicUploadTimerMapper("select")
internal val DynamicFlowTimerMapper = DynamicUploadTimerMapper("flow")
internal val DynamicSelectConsumer = DynamicUploadConsumer("select")
internal val DynamicFlowConsumer = DynamicUploadConsumer("flow")
internal val DynamicSelectErrorConsumer = DynamicLogInitErrorConsumer
internal val DynamicFlowErrorConsumer = DynamicLogInitErrorConsumer
