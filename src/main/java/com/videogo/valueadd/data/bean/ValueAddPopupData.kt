/*
 * Wraps loaded popup group configs, stamps the load time, and answers staleness and lookup by
 * group id.
 */
package com.videogo.valueadd.data.bean

class ValueAddPopupData(val popupConfig: List<ValueAddPopupConfig>?) {
    val dataRefreshTime //设置刷新时间
            = System.currentTimeMillis()

    fun expired(): Boolean {
        // Null or empty data is always expired; otherwise only the first config's refreshCycle
        // counts, null meaning 0, so a cycle of 60000 expires one minute after loading.
        return if (popupConfig.isNullOrEmpty()) {
            true
        } else System.currentTimeMillis() - dataRefreshTime > (popupConfig!![0].refreshCycle ?: 0L)
    }

    //根据Group ID获取对应弹窗配置
    fun getValueAddPopupConfig(groupId: Int): ValueAddPopupConfig? {
        if (popupConfig != null) {
            for (config in popupConfig) {
                // Returns the first config whose groupId matches, or null.
                if (config.groupId == null || config.groupId != groupId) {
                    continue
                }
                return config
            }
        }
        return null
    }
}
