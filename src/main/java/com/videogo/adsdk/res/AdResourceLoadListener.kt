/*
 * Callback that receives a loaded resource's width and height, or an error code and message.
 */
package com.videogo.adsdk.res

interface AdResourceLoadListener {
    fun onResourceLoadSuccess(width: Int, height: Int)
    fun onResourceLoadFail(errorCode: Int, errorMsg: String)
}
