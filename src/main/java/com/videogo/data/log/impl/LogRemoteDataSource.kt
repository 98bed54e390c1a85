/*
 * Turns a UserLog into a JSON operation-log record and posts it through a Retrofit LogApi built
 * from the v3 factory. reportUserLog fills a map with fixed outcome values, the current time and
 * the global user id. It nests the address under "ext", serializes the map and sends it
 * synchronously on the caller's thread.
 */
package com.videogo.data.log.impl

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.data.log.LogDataSource
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.api.v3.LogApi
import com.videogo.http.bean.v3.log.UserLog
import com.videogo.http.core.RetrofitFactory
import com.videogo.util.GlobalVariable
import com.videogo.util.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class LogRemoteDataSource(repository: BaseRepository) : BaseDataSource(repository), LogDataSource {
    /**
     * Built once per instance from the v3 Retrofit factory; because it is a var, another LogApi
     * can be assigned in its place.
     */
    var logApi: LogApi = RetrofitFactory.createV3().create(LogApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun reportUserLog(userLog: UserLog) {
        val logMap = HashMap<String, Any?>()
        val extMap = HashMap<String, Any?>()
        extMap["address"] = userLog.address
        logMap["ext"] = extMap
        logMap["opName"] = "APP定位"
        logMap["opTime"] = System.currentTimeMillis()
        logMap["opUserId"] = GlobalVariable.USER_ID.get()
        logMap["resultCode"] = 200
        logMap["success"] = 1
        logMap["type"] = userLog.type
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonUtils.toJson(logMap))

        // execute() blocks the calling thread until the server responds, and the returned Response
        // is never read.
        logApi.reportUserLog(body).execute()
    }


}
