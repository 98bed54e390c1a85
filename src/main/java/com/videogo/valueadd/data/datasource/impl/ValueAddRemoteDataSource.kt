/*
 * Fetches popup rules and popup link targets over HTTP through a ValueAddApi built from the V3
 * Retrofit factory. Both methods call execute() synchronously, so they hold the calling thread
 * until the request returns.
 */
package com.videogo.valueadd.data.datasource.impl

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.http.core.RetrofitFactory
import com.videogo.valueadd.data.bean.ValueAddPopupData
import com.videogo.valueadd.data.datasource.ValueAddDataSource
import com.videogo.valueadd.data.http.api.ValueAddApi

class ValueAddRemoteDataSource(repository: BaseRepository?) :
    BaseDataSource(repository), ValueAddDataSource {

    /**
     * Built once for each data source instance, when it is constructed.
     */
    private val valueAddApi =
        RetrofitFactory.createV3().create(ValueAddApi::class.java)

    override fun getValueAddPopupConfig(rnVersions: String): ValueAddPopupData {
        val popUpConfig =
            valueAddApi.getValueAddPopupRule(rnVersions).execute().popUpConfig
        // A null rule list in the response becomes an empty list, so ValueAddPopupData is never
        // given null.
        return ValueAddPopupData(popUpConfig ?: emptyList())
    }

    override fun getValueAddPopupLink(
        deviceSerial: String,
        channelNo: Int,
        popupId: Int,
        subKey: String,
        rnVersions: String
    ): String {
        val result =
            valueAddApi.getValueAddPopupLink(deviceSerial, channelNo, popupId, subKey, rnVersions).execute().linkTo
        // Passed back unchanged, with no fallback like the one the rule call has.
        return result
    }
}
