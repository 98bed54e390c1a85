/*
 * Drives the watch player screen and sits between the view holder and the operation presenter. It
 * registers itself as the view holder's listener at construction. Clicks go to the presenter for
 * quit, record, capture, image page and play-or-talk switching. Presenter-driven updates for talk
 * support and limit hints are forwarded to the view holder, while the offline signal is kept in
 * isOffLine for the next operation click. Every data index maps to a single item view.
 */
package com.videogo.live.watch.operation

import android.content.DialogInterface

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.BasePlayerOperationViewController
import com.videogo.live.watch.item.WatchPlayerItemContract
import com.videogo.live.watch.item.WatchPlayerItemViewController
import com.videogo.live.watch.item.WatchPlayerItemViewHolder
import com.videogo.widget.oblatix.dialog.EZDialog

class WatchPlayerOperationViewController(activity: BasePlayerActivity, operationViewHolder: WatchOperationViewHolder) :
    BasePlayerOperationViewController<WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>, WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>>(activity, operationViewHolder),
    WatchPlayerOperationContract.View<WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>, WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>>,
    WatchPlayerOperationListener {

    private val operationViewHolder = operationViewHolder
    private val activityRef: BasePlayerActivity = activity
    /**
     * Set to true by playOfficeLineNoShowButton and passed to showTalkButton on each operation
     * click.
     */
    var isOffLine : Boolean = false

    init {
        // Registering here means clicks from the view holder reach this controller as soon as it
        // is built.
        operationViewHolder.setOperationListener(this)
    }

    override fun getActivity(): BasePlayerActivity {
        return activityRef
    }

    override fun onFinishClick() {
        // 退出播放
        getOperationPresenter()?.quitPlay()
        getActivity().finish()
    }

    override fun onOperationClick() { // 是否展示语音切换
        operationViewHolder.showTalkButton(isOffLine)
    }

    override fun onOperationClick(operationType: OperationType) {
        // Only RECORD and CAPTURE are acted on, and every other operation type is ignored.
        when(operationType){
            OperationType.RECORD -> {
                getOperationPresenter()?.performRecord()
            }
            OperationType.CAPTURE -> getOperationPresenter()?.performCapture()
            else -> {

            }
        }
    }

    override fun onCaptureContentImageClick() {
        getOperationPresenter()?.openImageManagePage()
    }

    override fun initItemViewController(index: Int): WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter> {
        // Each call builds a new item view holder and controller pair, and the index is not used.
        val watchPlayerItemViewHolder = WatchPlayerItemViewHolder(getActivity())
        return WatchPlayerItemViewController(getActivity(), watchPlayerItemViewHolder)
    }

    override fun getItemViewIndex(dataIndex: Int): Int {
        // Every data index maps to view 0, matching the data holder's single play window.
        return 0
    }

    override fun pageRestart() { // 返回前台
        super.pageRestart()
        // The base handling runs first, then the presenter restarts all playback; pageStop mirrors
        // this with a stop.
        getOperationPresenter()?.startAllPlayByLifeCycle()
    }

    override fun pageStop() { // 进入后台
        super.pageStop()
        getOperationPresenter()?.stopAllPlayByLifeCycle()
    }

    override fun playOfficeLineNoShowButton() {
        isOffLine = true
    }

    override fun showSupportTalk() {
        operationViewHolder.setSupportTalk()
    }

    override fun showNoSupportTalk() {
        operationViewHolder.setNoSupportTalk()
    }

    override fun showWatchOperatingHint() {
        // The dialog's only button calls quitPlay, so acknowledging the hint ends playback.
        val okLister =
            DialogInterface.OnClickListener { _, _ -> quitPlay() }
        val dialog = EZDialog.Builder(getActivity())
            .setMessage(R.string.live_watch_operating_hint)
            .setPositiveButton(getActivity().getString(R.string.confirm), okLister)
            .create()
        showDialog(dialog)

    }

    override fun showWatchPlayLimitHint() { // 播放受限
        operationViewHolder.setWatchPlayLimitHint()
    }

    override fun showWatchTalkLimitHint() { // 对讲受限
        operationViewHolder.setWatchTalkLimitHint()
    }

    override fun switchAudioOrVideo(audioOrVideo :Int){
        // Value 1 stops talk and then starts playback, and value 2 stops playback and then starts
        // talk, so one mode is stopped before the other starts; any other value does nothing.
        if(audioOrVideo==1){ // 互动播放
            getOperationPresenter()?.stopTalk()
            getOperationPresenter()?.startPlayItem()
        } else if(audioOrVideo==2){ // 对讲
            getOperationPresenter()?.stopPlayItem()
            getOperationPresenter()?.startTalk()
        }
    }
}
