/*
 * Handles successfully loaded cloud space data by storing it in the presenter's data holder and
 * pushing it to the view.
 */
package com.videogo.live.general.operation

import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData

class LivePlayerOperationPresenterGetCloudSpaceDataInfo1(private val presenter: LivePlayerOperationPresenter) : Function1<CloudSpaceAssembleData, Unit> {

    override fun invoke(data: CloudSpaceAssembleData) {
        // The status depends only on isEmpty, and the same data object is stored and shown in both
        // cases.
        val model: ExtraInfoStatus =
            if (data.isEmpty) ExtraInfoStatus.DATA_EMPTY else ExtraInfoStatus.DATA_LOADED
        presenter.operationDataHolder.cloudSpaceData = data
        presenter.operationView.updateCloudSpaceInfo(model, data, true)
    }
}
