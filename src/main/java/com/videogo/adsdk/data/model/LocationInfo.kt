/*
 * A mutable holder for a country code plus province, city and area names, each set from the
 * constructor and allowed to be null.
 */
package com.videogo.adsdk.data.model

class LocationInfo (country: String?, province: String?, city: String?, area: String?) {

    /**
     * 国家，中国为"CN"
     */
    var country: String? = country

    /**
     * 省级信息，如"浙江省"
     */
    var province: String? = province

    /**
     * 市级信息，如"杭州市"
     */
    var city: String? = city

    /**
     * 区主信息，如"西湖区"
     */
    var area: String? = area

}
