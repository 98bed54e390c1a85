/*
 * Answers the high-risk permission check over the network: it builds HighRiskApi from the V3
 * Retrofit factory, executes the call synchronously, and returns true only when the response meta
 * code is 200, so a code such as 403 gives false.
 */
package com.videogo.baseplay.http.data.impl

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.baseplay.http.api.HighRiskApi
import com.videogo.baseplay.http.data.HighRiskDataSource
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory

class HighRiskRemoteDataSource(repository: BaseRepository) :
    BaseDataSource(repository),
    HighRiskDataSource {
    val mHighRiskApi: HighRiskApi = RetrofitFactory.createV3().create(HighRiskApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun HighRiskPermission(deviceSerial: String): Boolean {
        val call = mHighRiskApi.HighRiskPermission(deviceSerial)
        val resp = call.execute()
        return resp.meta.code == 200
    }
}
