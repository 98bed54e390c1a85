/*
 * Contract for the high-risk permission check; the DataSource annotation binds it to
 * HighRiskRemoteDataSource as its remote implementation, returning a yes-or-no answer for a device
 * serial.
 */
package com.videogo.baseplay.http.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.baseplay.http.data.impl.HighRiskRemoteDataSource
import com.videogo.exception.VideoGoNetSDKException

@DataSource(remote = HighRiskRemoteDataSource::class)
interface HighRiskDataSource {

    @Method
    @Throws(VideoGoNetSDKException::class)
    fun HighRiskPermission(deviceSerial: String): Boolean

}
