/*
 * Walks a device through access-point setup on a background thread. activate checks the input and
 * starts run, which makes up to three HTTP requests in a row: look up the device, activate it if
 * needed, then send the Wi-Fi. The first failure posts onFailed with that step's error code and
 * ends the run. Every callback is posted to the main looper in the order the steps happen.
 */
package com.hikvision.ezviz.pub

import android.os.Handler
import android.os.Looper
import com.hikvision.ezviz.pub.ap.ApConfigInfo
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sets up a device in access-point mode over its hotspot: finds it, activates it with its verify
 * code (unless that is skipped), then gives it the Wi-Fi to join. Each step is a request to the
 * device; the callback hears the steps on the main thread.
 */
object YsApManager {
    /**
     * Each code names the step that failed: lookup, activation, Wi-Fi, or bad input.
     */
    const val ERROR_NOT_FOUND = 1001
    const val ERROR_ACTIVATE = 1002
    const val ERROR_CONFIG_WIFI = 1003
    const val ERROR_PARAM = 1004

    interface ApActivateCallback {
        fun onStartSearch()
        fun onStartActivate()
        fun onStartConfigWifi()
        fun onSuccess()
        fun onFailed(errorCode: Int, errorMessage: String, throwable: Throwable?)
    }

    /**
     * All callbacks go through this one main-looper handler, so they arrive in the order they were
     * posted.
     */
    private val main = Handler(Looper.getMainLooper())

    fun activate(info: ApConfigInfo, callback: ApActivateCallback) {
        // Only the SSID is checked; an empty verify code or password is passed on to the device.
        if (info.ssid.isEmpty()) {
            main.post { callback.onFailed(ERROR_PARAM, "no Wi-Fi to configure", null) }
            return
        }
        // A new thread runs each call, because Android does not allow network access on the main
        // thread.
        Thread({ run(info, callback) }, "YsApManager").start()
    }

    private fun run(info: ApConfigInfo, callback: ApActivateCallback) {
        val base = "http://" + info.fixedIP.host
        main.post { callback.onStartSearch() }
        val device = request("GET", "$base/ap/device", null)
        if (device == null || device.first != 200) {
            fail(callback, ERROR_NOT_FOUND, "device not found at ${info.fixedIP.host}", device?.third)
            return
        }
        // A missing or unparsable body counts as not activated, so activation is attempted.
        val activated = try {
            JSONObject(device.second).optBoolean("activated")
        } catch (e: Exception) {
            false
        }
        // Activation is skipped when jumpActivate is set or the device reports itself active.
        if (!info.jumpActivate && !activated) {
            main.post { callback.onStartActivate() }
            val result = request("POST", "$base/ap/activate", JSONObject().put("password", info.verifyCode).toString())
            if (result == null || result.first != 200) {
                fail(callback, ERROR_ACTIVATE, "activation refused", result?.third)
                return
            }
        }
        main.post { callback.onStartConfigWifi() }
        // The verify code is sent again alongside the Wi-Fi credentials.
        val body = JSONObject().put("ssid", info.ssid).put("password", info.password)
            .put("verifyCode", info.verifyCode).toString()
        val result = request("POST", "$base/ap/wifi", body)
        if (result == null || result.first != 200) {
            fail(callback, ERROR_CONFIG_WIFI, "Wi-Fi configuration refused", result?.third)
            return
        }
        main.post { callback.onSuccess() }
    }

    private fun fail(callback: ApActivateCallback, code: Int, message: String, error: Throwable?) {
        main.post { callback.onFailed(code, message, error) }
    }

    /** The code and body of the device's answer, or the error when it could not be asked. */
    private fun request(method: String, url: String, body: String?): Triple<Int, String, Throwable?>? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Timeouts are in milliseconds: 5 s to connect, 10 s to read.
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            // For 4xx and 5xx answers getInputStream throws, so errorStream is read instead. A
            // null stream gives "".
            val text = (if (code < 400) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            connection.disconnect()
            Triple(code, text, null)
        } catch (e: Exception) {
            Triple(0, "", e)
        }
    }
}
