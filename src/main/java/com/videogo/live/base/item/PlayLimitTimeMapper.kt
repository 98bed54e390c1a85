/*
 * Chooses the play limit: experienceDevicePlayTime when the presenter's data type is EXPERIENCE,
 * and streamStopTimeMs otherwise.
 */
package com.videogo.live.base.item

import com.videogo.model.v3.configuration.SystemConfigInfo

import io.reactivex.functions.Function

class PlayLimitTimeMapper(private val presenter: BasePlayerItemPresenter) :
    Function<SystemConfigInfo, Int> {
    override fun apply(systemConfigInfo: SystemConfigInfo): Int {
        return if (presenter.playerItemDataHolder.playerDataType == PlayerDataType.EXPERIENCE) systemConfigInfo.experienceDevicePlayTime else systemConfigInfo.streamStopTimeMs
    }
}
