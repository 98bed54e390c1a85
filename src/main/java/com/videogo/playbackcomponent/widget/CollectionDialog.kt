/*
 * Shows a one-button dialog with the collection-success layout and closes the page when that
 * button is tapped.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog

class CollectionDialog(activity: Activity) : BaseDialog<BaseContract.Presenter>(activity) {
    @BindView(R2.id.known_btn)
    lateinit var knownBtn: Button

    init {
        setContentView(R.layout.collection_success_layout)
        // Binding must follow setContentView so the button view exists; until then knownBtn is
        // uninitialized.
        ButterKnife.bind(this)
    }

    @OnClick(R2.id.known_btn)
    internal fun onKnownBtnClick(){
        closePage()
    }
}
