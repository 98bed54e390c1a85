/*
 * Groups popup details under a group id, with a refresh cycle and a popup upper limit; every field
 * is nullable.
 */
package com.videogo.valueadd.data.bean

class ValueAddPopupConfig {
    var groupId //GroupID
            : Int? = 0
    var refreshCycle  //刷新周期
            : Long? = 0
    var upperLimit //弹出上限
            : Int? = 0
    var detailList //弹出框信息
            : List<ValueAddPopupDetailInfo>? = null
}
