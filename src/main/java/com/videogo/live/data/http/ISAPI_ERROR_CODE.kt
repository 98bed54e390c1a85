/*
 * Holds integer constants for ISAPI result codes, including a door-open password error.
 */
package com.videogo.live.data.http

object ISAPI_ERROR_CODE {
    /**
     * 无错误
     */
    const val NO_ERROR = -0x10000

    ////开门错误码////
    /**
     * 单双锁，开门密码错误
     */
    const val ENTRANCE_CHECK_PASSWORD_ERROR = 0x60000012
}
