/*
 * Declares the single upload operation shared by the local and remote sources named in the
 * annotation; callers must be ready for VideoGoNetSDKException.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.exception.VideoGoNetSDKException
import okhttp3.FormBody

@DataSource(
    local = LivePlayComponentLocalDataSource::class,
    remote = LivePlayComponentRemoteDataSource::class
)
interface LivePlayComponentDataSource {

    @Throws(VideoGoNetSDKException::class)
    @Method
    fun uploadRqCodeDataInfo(bizType: String, uuid: String, data: FormBody)
}
