package com.videogo.yssdk.dynamiclog.bean

/**
 * Body of the code check that starts a logging mode: the scanned code, the client type, the app
 * version, and the signed-in session and user.
 */
data class QRTokenRequest(
    val code: String,
    val clientType: String,
    val version: String?,
    val sessionId: String?,
    val userId: String?
)
