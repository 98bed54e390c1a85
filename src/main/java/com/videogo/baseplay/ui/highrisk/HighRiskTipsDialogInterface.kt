/*
 * Callback for a repair action on a device serial; it may throw JSONException.
 */
package com.videogo.baseplay.ui.highrisk

import org.json.JSONException

interface HighRiskTipsDialogInterface {
    @Throws(JSONException::class)
    fun onRepair(deviceSerial: String)
}
