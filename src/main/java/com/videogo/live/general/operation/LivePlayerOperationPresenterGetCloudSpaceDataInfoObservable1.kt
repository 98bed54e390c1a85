/*
 * Combines the cloud space file list and the advertising info into one CloudSpaceAssembleData, for
 * RxJava operators that merge two sources into a single result.
 */
package com.videogo.live.general.operation

import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import io.reactivex.functions.BiFunction

/**
 * It is a singleton object because it holds no state, so every caller can share one instance.
 */
object LivePlayerOperationPresenterGetCloudSpaceDataInfoObservable1 : BiFunction<List<CloudSpaceFile>, CloudSpaceAdvertising, CloudSpaceAssembleData> {
    override fun apply(
        cloudSpaceFiles: List<CloudSpaceFile>,
        cloudSpaceAdvertising: CloudSpaceAdvertising
    ): CloudSpaceAssembleData {
        return CloudSpaceAssembleData(cloudSpaceFiles, cloudSpaceAdvertising)
    }
}
