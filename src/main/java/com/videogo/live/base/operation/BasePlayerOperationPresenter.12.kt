package com.videogo.live.base.operation

import android.util.SparseArray
import com.videogo.live.R
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.OperationCheck
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    protected val operationView: PlayerOperationContract.OperationView<*, *>,
    protected val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    protected val itemPresenterArray: SparseArray<IP> = SparseArray()
    protected var currentItemPresenter: IP? = null
        private set
    private var valid = false

    @NotCheck
    override fun getAllItemIndex(): List<Int> {
        // Keys come out in ascending order, because SparseArray keeps its keys sorted.
        val positionList = arrayListOf<Int>()
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val position = itemPresenterArray.keyAt(i)
            positionList.add(position)
        }
        return positionList
    }

    @NotCheck
    override fun getAllPresenters(): List<IP> {
        val presenters = arrayListOf<IP>()
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            presenters.add(presenter)
        }
        return presenters
    }

    @OperationCheck
    override fun changeSoundStatus(open: Boolean) {
        val size = itemPresenterArray.size()
        // 遍历将声音设置为关闭
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            if (presenter != null) {
                // Only the current item gets the requested state and every other item is muted, so
                // at most one item plays sound.
                if (presenter != currentItemPresenter) {
                    presenter.changeSoundStatus(false)
                } else {
                    presenter.changeSoundStatus(open)
                }
            }
        }
    }

    @OperationCheck
    override fun closeSoundLocalizationForTalk() {
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            if (presenter != null) {
                presenter.closeSoundLocalizationForTalk()
            }
        }
    }

    override fun changeScreen(screenOrientation: Int) {
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            presenter?.changeScreen(screenOrientation)
        }
    }

    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        if (origin == to) {
            return
        }
        // The data holder decides first. If it rejects the swap, the presenters and the view stay
        // untouched.
        val swapPosition = operationDataHolder.swapPosition(origin, to)
        if (!swapPosition) {
            return
        }
        val fromPresenter = itemPresenterArray[origin]
        val toPresenter = itemPresenterArray[to]
        // If either slot has no presenter, the presenters stay in place, but the view is still
        // told to swap.
        if (fromPresenter != null && toPresenter != null) {
            itemPresenterArray.put(origin, toPresenter)
            itemPresenterArray.put(to, fromPresenter)
        }
        operationView.swapItemView(origin, to, pageSize)
    }

    @OperationCheck
    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        // 遍历将参数设置播放
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            // Empty slots are skipped.
            val socketPresenter = itemPresenterArray.valueAt(i) ?: continue
            socketPresenter.changeFecMode(placeMode, correctMode)
        }
    }

    @OperationCheck
    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) {
        // Device command events go to getCurrentPresenter. If that is null, the event is only
        // logged.
        val operationPresenter = getCurrentPresenter()
        if (operationPresenter != null) {
            operationPresenter.deviceCommandStart(itemPresenter, operationType)
        } else {
            LogUtil.debugLog("BaseOperationPresenter", "operationPresenter:$operationPresenter is not match.")
        }
    }

    @OperationCheck
    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: Int,
        success: Boolean,
        status: Boolean,
        errorCode: Int
    ) {
        val operationPresenter = getCurrentPresenter()
        if (operationPresenter != null) {
            operationPresenter.deviceCommandFinished(itemPresenter, operationType, success, status, errorCode)
        } else {
            LogUtil.debugLog("BaseOperationPresenter", "operationPresenter:$operationPresenter is not match.")
        }
    }

    @NotCheck
    override fun isValid(): Boolean {
        // This holds only when the flag is set and the current item exists and reports itself
        // valid. canOperate applies the same test.
        return valid && currentItemPresenter != null && currentItemPresenter!!.isValid()
    }

    @NotCheck
    override fun canOperate(): Boolean {
        // The property is copied to a local so the null check allows the smart cast.
        val currentItemPresenter = currentItemPresenter
        return valid && currentItemPresenter != null && currentItemPresenter.isValid()
    }

    @OperationCheck
    override fun decryptToPlay(password: String) {
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            presenter?.decryptToPlay(password)
        }
    }

    override fun addPlayItem(position: Int, select: Boolean) {
        val itemPresenter = itemPresenterArray[position]
        if (itemPresenter != null) {
            addPlayItem(position, itemPresenter, select)
        }
    }

    /**
     * 给对应位置添加播放项
     */
    override fun addPlayItem(index: Int, itemPresenter: IP, selected: Boolean) {
        val itemDataHolder = itemPresenter.getPlayerDataHolder()
        val camera = itemDataHolder.camera
        if (camera != null) {
            addPlayItem(index, camera.deviceSerial, camera.channelNo, selected)
        }
    }

    override fun addPlayItem(deviceSerial: String?, channelNo: Int) {
        val allPresenters = getAllPresenters()
        // A match needs both serial and channel. An item without a camera never matches, because
        // its channel compares as null.
        val position = allPresenters.indexOfFirst {
            val cameraInfo = it.getPlayerDataHolder().camera
            deviceSerial == cameraInfo?.deviceSerial && cameraInfo?.channelNo == channelNo
        }
        if (position != -1) {
            val presenter = allPresenters[position]
            // The item keeps its selection only if it is already the current presenter.
            val select = currentItemPresenter == presenter
            addPlayItem(position, select)
        }
    }

    override fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean) {
        // 序列号为空
        if (deviceSerial.isNullOrEmpty()) {
            return
        }
        // 查看是否有直接更新的，没有更新就创建一个新的更新
        val isUpdate = updatePlayItem(index, deviceSerial, channelNo)
        if (!isUpdate) {
            // 获取到对应的presenter
            val presenter = getPlayItemPresenter(index)
            presenter?.startPlay(deviceSerial, channelNo)
        }
    }

    /**
     * 获取到对应位置的item的presenter
     */
    protected open fun getPlayItemPresenter(position: Int): IP? {
        return itemPresenterArray[position]
    }

    override fun updatePlayItem(positionList: List<Int>, selectedIndex: Int) {
        // 将当前有，但是现在没有的position移除
        val allPositionList = getAllItemIndex()
        val target = positionList.toMutableSet()
        for (index in allPositionList) {
            if (!target.contains(index)) {
                removePlayItem(index)
            }
        }
        // Positions with no presenter are skipped by addPlayItem. A position listed twice is added
        // twice.
        for (index in positionList) {
            // 将所有的pageIndex栓播放
            addPlayItem(index, index == selectedIndex)
        }
    }

    /**
     * 更新播放列表的数据
     */
    private fun updatePlayItem(position: Int, deviceSerial: String, channelNo: Int): Boolean {
        // With no presenter here, the caller's lookup also finds nothing, so nothing happens.
        val presenter = itemPresenterArray.get(position) ?: return false
        val cameraInfo = presenter.getPlayerDataHolder().camera
        if (cameraInfo?.deviceSerial == deviceSerial && cameraInfo?.channelNo == channelNo) {
            presenter.updatePlayInfo(cameraInfo, true)
            return true
        }
        return false
    }

    override fun removePlayItem(index: Int) {
        val itemPresenter = itemPresenterArray[index]
        if (itemPresenter != null) {
            // Playback is stopped before the presenter is dropped from the array.
            itemPresenter.stopPlay()
            itemPresenterArray.remove(index)
        }
    }

    @OperationCheck
    override fun updatePlayViewRatio() {
        val itemDataHolder = currentItemPresenter?.getPlayerDataHolder()
        val playViewRatio = itemDataHolder?.playViewRatio
        if (playViewRatio != null) {
            // The first two entries of the ratio are passed on unchanged.
            operationView.changeLayoutRatio(playViewRatio[0], playViewRatio[1])
        }
    }

    override fun updatePlayerData(isPause: Boolean, stopDevice: Boolean) {
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter = itemPresenterArray.valueAt(i)
            presenter?.updateData(isPause, stopDevice)
        }
    }

    @OperationCheck
    override fun talkStatusChanged(
        itemPresenter: PlayerItemContract.ItemPresenter,
        status: OperationStatus,
        errorCode: Int
    ) {
        // Talk events from any item other than the current one are dropped entirely, so neither a
        // toast nor a status update is shown for them.
        if (currentItemPresenter != itemPresenter) {
            return
        }
        if (status == OperationStatus.FAIL) {
            // Error codes are grouped by the message shown. Any code not listed falls to the
            // generic talk-failure tip. The tips built with getErrorTip also carry the code, while
            // the plain string toasts do not.
            when (errorCode) {
                262000,
                262016 -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_talk_permission_denied_hint, errorCode, true)
                    )
                }

                360001,
                360002,
                361001,
                361002,
                460001,
                460002 -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_play_talk_request_timeout, errorCode, true)
                    )
                }

                360013, 361013, 380127, 460013 -> {
                    operationView.showToast(R.string.live_play_talk_fail_privacy)
                }

                361010, 380077, 460010 -> {
                    operationView.showToast(R.string.live_play_talk_fail_talking)
                }

                361012,
                460012 -> {
                    operationView.showToast(R.string.live_fail_device_not_exist)
                }

                361019 -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_talk_play_cover_on_hint, errorCode, true)
                    )
                }

                361020 -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_talk_sound_location_on_hint, errorCode, true)
                    )
                }

                380355,
                380356,
                380357 -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_play_talk_network_exception, errorCode, true)
                    )
                }

                else -> {
                    operationView.showToast(
                        CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_play_talk_fail, errorCode, true)
                    )
                }
            }
        } else if (status == OperationStatus.OPERATING) {
            operationView.showToast(R.string.live_play_full_talk_start_tip)
        }
        // 更新
        val itemDataHolder = itemPresenter.getPlayerDataHolder()
        val operationInfo = itemDataHolder.getOperationInfo(OperationType.TALK)
        operationView.updateOperationStatus(operationInfo)
    }

}
