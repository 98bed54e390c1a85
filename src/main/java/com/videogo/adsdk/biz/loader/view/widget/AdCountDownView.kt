package com.videogo.adsdk.biz.loader.view.widget

/**
 * A skip/countdown widget that a splash template starts with the seconds left and stops early.
 */
interface AdCountDownView {

    fun startCountDown(countDown: Int)

    fun stopCountDown()
}
