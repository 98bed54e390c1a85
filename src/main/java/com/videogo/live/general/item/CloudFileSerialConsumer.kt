/*
 * Side-effect step that fills in a missing device serial on each cloud file with the presenter's
 * serial. It mutates the files in place and returns nothing.
 */
package com.videogo.live.general.item

import android.text.TextUtils
import com.videogo.model.v3.cloud.CloudFile
import io.reactivex.functions.Consumer

class CloudFileSerialConsumer(private val presenter: LivePlayerItemPresenter) :
    Consumer<List<CloudFile>> {

    override fun accept(cloudFiles: List<CloudFile>) {
        cloudFiles.forEach { file ->
            if (TextUtils.isEmpty(file.deviceSerial)) {
                file.deviceSerial = presenter.playerDataHolder.deviceSerial
            }
        }
    }

}
