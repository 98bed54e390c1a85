/*
 * Network side of the data source. The Retrofit proxy for LivePlayComponentApi is built once per
 * instance from the v3 factory, and each upload call goes through it.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import okhttp3.FormBody

internal class LivePlayComponentRemoteDataSource(repository: BaseRepository?) :
    BaseDataSource(repository), LivePlayComponentDataSource {

    /**
     * Built when the instance is constructed and reused for every call.
     */
    private val livePlayComponentApi: LivePlayComponentApi =
        RetrofitFactory.createV3().create(LivePlayComponentApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun uploadRqCodeDataInfo(bizType: String, uuid: String, data: FormBody) {
        // The returned BaseRespV3 is dropped, so the only outcome the caller sees is a normal
        // return or a thrown exception.
        livePlayComponentApi.uploadRqCodeDataInfo(bizType, uuid, data).execute()
    }
}
