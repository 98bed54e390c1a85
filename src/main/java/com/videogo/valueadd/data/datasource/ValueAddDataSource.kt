/*
 * Declares how the value-added popup configuration and one popup's link for a device channel are
 * fetched, both for the given rnVersions.
 */
package com.videogo.valueadd.data.datasource

import com.videogo.valueadd.data.bean.ValueAddPopupData

/**
 * 增值服务数据源
 */
interface ValueAddDataSource {
    fun getValueAddPopupConfig(rnVersions: String): ValueAddPopupData

    fun getValueAddPopupLink(
        deviceSerial: String,
        channelNo: Int,
        popupId: Int,
        subKey: String,
        rnVersions: String
    ): String
}
