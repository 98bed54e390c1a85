/*
 * Holds advertising data as nested plain objects: an info entry owns a list of detail entries, and
 * each detail owns content entries with a group, type and text.
 */
package com.videogo.model.v3.cloud

/**
 * 广告信息实体类
 */
class CloudAdvertisingInfo {
    var id : Int = 0
    val name : String = ""
    // 广告展示类型
    val showType: Int = 1
    val clientType : Int = 13
    /**
     * Stays null until assigned, because no empty list is created by default.
     */
    var advertisingDetailList : MutableList<CloudAdvertisingDetail>? = null

    class CloudAdvertisingDetail {
        var id : Int = 0
        var advertisingSpaceId : Int = 0
        /** 广告内容列表 */
        var contentList : MutableList<CloudAdvertisingContent>? = null
        val btnClickUrl : String = ""
    }

    class CloudAdvertisingContent{
        val group : Int = 1
        val type : Int = 1
        val content : String = ""
    }
}
