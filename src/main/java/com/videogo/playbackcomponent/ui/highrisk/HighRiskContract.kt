/*
 * Each side's single method takes only the device serial.
 */
package com.videogo.playbackcomponent.ui.highrisk

/**
 * 高危设备提示：查询当前账号对设备的高危操作权限，无权限时提示
 */
interface HighRiskContract {

    interface View {
        fun showHighRiskTips(deviceSerial: String)
    }

    interface Presenter {
        fun confrimRightHighRisk(deviceSerial: String)
    }
}
