package com.videogo.push

/** Where and as whom a push channel connects (the long link reads all of it). */
interface IPushOptions {
    fun getServerAddress(): String
    fun getServerPort(): Int
    fun getConfigPath(): String
    fun getAppType(): String
    fun getPhoneId(): String
    fun getUserId(): String
    fun getSession(): String
}
