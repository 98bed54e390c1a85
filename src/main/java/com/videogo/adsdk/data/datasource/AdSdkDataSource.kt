/*
 * Declares the four ad SDK data operations, and the @DataSource annotation pairs a database-backed
 * local implementation with an HTTP remote one. Both implement every method below.
 */
package com.videogo.adsdk.data.datasource

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.adsdk.data.model.AdvertisementInfo

@DataSource(local = AdSdkLocalDataSource::class, remote = AdSdkRemoteDataSource::class)
interface AdSdkDataSource {
    @Method
    fun getAdvertisement(slotId: Int, bid: String): List<AdvertisementInfo>?

    @Method
    fun getAppConfig(): List<String>?

    @Method
    fun sdkAdStatistic(operationType: Int, adSource: Int, slotId: Int)

    @Method
    fun getAdSdkConfig(): AdSdkConfigInfo
}
