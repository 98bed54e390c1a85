/*
 * Pairs a view with a presenter for a page of play windows. OperationView is generic over its item
 * view type and its presenter type, and setOperationPresenter and getOperationPresenter hold the
 * link between them. OperationPresenter is generic over the item presenter type. It manages items
 * by index: adding, removing, selecting and swapping them, starting and stopping playback, and
 * running operations such as talk, record, PTZ and capture. The view only renders results, such as
 * status updates, waiting dialogs, toasts and ratio or fec changes. Several view and presenter
 * methods come as matching pairs, for example swapItemView with swapPosition and
 * changeLayoutFecMode with changeFecMode.
 */
package com.videogo.live.base.operation

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.RectF

import androidx.annotation.StringRes

import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract.ItemPresenter
import com.videogo.live.base.item.PlayerItemContract.ItemView
import com.videogo.realplay.IRealPlayerManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 操作契约类
 *
 */
interface PlayerOperationContract {
    /**
     * 带有操作控制层的View回调
     *
     */
    interface OperationView<
            IV : ItemView<out ItemPresenter>,
            OP : OperationPresenter<out ItemPresenter>
            > {
        /**
         * 修改按钮显示状态
         */
        fun updatePlayStatus(playStatus: PlayStatus)

        /**
         * 修改Button最新状态
         */
        fun updateOperationStatus(operationInfoList: List<OperationInfo>)


        /**
         * 设置水平/垂直排列
         */
        fun pageScreenChanged(orientation: Int)

        /**
         * 交换两个ItemView的位置
         */
        fun swapItemView(origin: Int, to: Int, pageSize: Int)

        /**
         * 修改单个操作的状态
         */
        fun updateOperationStatus(operationInfo: OperationInfo)

        /**
         * 获取所在的Activity
         */
        fun getActivity(): BasePlayerActivity

        /**
         * 设置页面播放流量增加
         */
        fun updateFlow(speed: Long, flowCount: Long)

        /**
         * 停止播放
         */
        fun pageStop()

        /**
         * 重新开始播放
         */
        fun pageRestart()

        /**
         * 开始播放
         */
        fun pageStart()

        /**
         * 展示截图内容
         */
        fun showCaptureContentView(isCapture: Boolean, capture: Bitmap)

        /**
         * 窗口销毁，播放停止
         */
        fun pageDestroy()

        /**
         * 修改音频按钮随音频变化状态
         */
        fun updateSoundStatus(isOpen: Boolean)

        /**
         * 添加通用loading框
         */
        fun showWaitingDialog(text: String? = null)

        fun showWaitingDialog(@StringRes text: Int)


        /**
         * 隐藏等待框
         */
        fun dismissWaitingDialog()

        /**
         * The direction is a plain Int, so valid values are only those the implementation and its
         * callers agree on.
         */
        fun updatePtzEndView(direction: Int)

        /**
         * 展示对讲时声源定位的提示框
         */
        fun showTalkOnSoundLocalizationDialog()

        /**
         * 退出播放
         */
        fun quitPlay()

        /**
         * 处理加密设备或者共享设备交互
         */
        fun showDecryptDialog(
            lowVersion: Boolean,
            isShare: Boolean,
            deviceSerial: String?,
            supportForget: Boolean
        )


        /**
         * 修改播放比例
         */
        fun changeLayoutRatio(width: Int, height: Int)

        /**
         * The view gets only the correct mode, while the presenter's changeFecMode takes both the
         * place mode and the correct mode.
         */
        fun changeLayoutFecMode(correctMode: Int)

        /**
         * 是否阻止Activity 默认回退机制
         */
        fun backPress(): Boolean

        /**
         * The list is typed by IV, so callers get the concrete item view type without casting.
         */
        fun getPlayerItemViewList(): List<IV>

        /**
         * 设置Presenter
         */
        fun setOperationPresenter(operationPresenter: OP?)

        /**
         * 获取Presenter
         */
        fun getOperationPresenter(): OP?

        fun showStorageFormatDialog(isHardDisk: Int)

        /**
         * The return type is non-null, unlike the presenter's getItemPresenter, so callers have no
         * null result to check for.
         */
        fun getPlayerItemView(dataIndex: Int): IV

        /**
         * Toast显示文字
         */
        fun showToast(@StringRes stringId: Int)

        /**
         * This overload takes ready-made text, while the other takes a string resource id.
         */
        fun showToast(msg: String)

        /**
         * 展示Dialog
         */
        fun showDialog(dialog: Dialog?)

    }

    /**
     * 带有操作控制层的Presenter回调
     *
     */
    interface OperationPresenter<IP : ItemPresenter> {

        /**
         * Callers can check this before using the presenter. What makes it valid is left to the
         * implementation.
         */
        fun isValid(): Boolean

        ///////////////////////////////////////////////////////////////////////////
        //  开始/结束播放
        ///////////////////////////////////////////////////////////////////////////

        fun addPlayItem(deviceSerial: String?, channelNo: Int)

        /**
         * The device serial is nullable in every addPlayItem overload that takes one.
         */
        fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean)

        /**
         * 添加播放窗口
         */
        fun addPlayItem(itemPresenter: IP)

        /**
         * 添加播放窗口
         *
         * @param index                 播放ItemPresenter需要初始化的目标位置
         * @param itemPresenter         播放ItemPresenter
         * @param selected              是否选中
         */
        fun addPlayItem(index: Int, itemPresenter: IP, selected: Boolean)

        /**
         * No device or presenter is passed here, so the item comes from the position alone.
         */
        fun addPlayItem(position: Int, select: Boolean)

        /**
         * 更换播放
         */
        fun updatePlayItem(positionList: List<Int>, selectPosition: Int)

        /**
         * 删除播放的一个窗口
         *
         * @param index 播放流下标
         */
        fun removePlayItem(index: Int)

        /**
         * Removes items, whereas stopAllPlayItem below only stops playback.
         */
        fun removeAllPlayItem()

        fun stopAllPlayItem()

        /**
         * Takes no arguments, so the implementation must read the new page from its own state.
         */
        fun pageIndexChanged()

        /**
         * 开始播放
         */
        fun startPlayItem()

        /**
         * The password is nullable for devices that need none.
         */
        fun startPlayItem(password: String?)

        /**
         * The extra flag separates starts the user triggered from automatic ones.
         */
        fun startPlayItem(password: String?, activeByUser: Boolean)

        /**
         * Starts only the item at the given index.
         */
        fun startPlayItem(index: Int, password: String?)

        /**
         * 停止播放
         */
        fun stopPlayItem()

        /**
         * The flag marks stops that were not requested by the user.
         */
        fun stopPlayItem(isAuto: Boolean)

        /**
         * Stops only the item at the given index.
         */
        fun stopPlayItem(index: Int)

        /**
         * The view also declares quitPlay, so the two names can be called on either side.
         */
        fun quitPlay()

        /**
         * Both parameters have defaults here. Kotlin forbids overrides from redeclaring them, so
         * every implementation uses isLocal true and sync false when they are omitted.
         */
        fun updatePlayerData(isLocal: Boolean = true, sync: Boolean = false)

        ///////////////////////////////////////////////////////////////////////////
        //  切换播放的控制方法
        ///////////////////////////////////////////////////////////////////////////

        /**
         * 切换屏幕（全屏与窗口化）
         *
         * @param screenOrientation 屏幕方向
         */
        fun changeScreen(screenOrientation: Int)

        /**
         * 补充一个修改类型的方法
         */
        fun changeFecMode(placeMode: Int, correctMode: Int)

        /**
         * 释放资源
         */
        fun release()


        /**
         * Selection can be set by index or by presenter.
         */
        fun setSelectPlayItem(index: Int)

        /**
         * The presenter is nullable here.
         */
        fun setSelectPlayItem(itemPresenter: IP?)

        /**
         * 开始流量统计
         */
        fun startUpdateFlow()

        ///////////////////////////////////////////////////////////////////////////
        //  声音操作部分
        ///////////////////////////////////////////////////////////////////////////

        /**
         * 更改声音操作
         *
         * @param open 是否开启声音
         */
        fun changeSoundStatus(open: Boolean)

        /**
         * Takes no argument, unlike changeSoundStatus, so the target state comes from the
         * implementation.
         */
        fun performSound()

        /**
         * 获取当前播放操作的前提，已经开始播放
         */
        fun canOperate(): Boolean

        ///////////////////////////////////////////////////////////////////////////
        //  操作区域
        ///////////////////////////////////////////////////////////////////////////

        /**
         * 启动截屏操作
         */
        fun performCapture()

        /**
         * 开始云台操作
         */
        fun startPtzDrag(command: Int)

        /**
         * 结束云台操作
         */
        fun stopPtzDrag()

        /**
         * The zoom amount is passed as a Float scale.
         */
        fun startPtzZoom(scale: Float)

        /**
         * Pairs with startPtzZoom, the same way stopPtzDrag pairs with startPtzDrag.
         */
        fun stopPtzZoom()

        /**
         * 云台操作
         */
        fun performPtz()

        /**
         * 巡更操作
         */
        fun performPtzCruise()

        /**
         * 开始录制
         */
        fun performRecord()

        /**
         * 播放操作
         */
        fun performPlay()

        /**
         * 开始对讲功能
         */
        fun performTalk()

        /**
         * 开始带报警
         */
        fun performAlarm()

        /**
         * This relates to the view's showTalkOnSoundLocalizationDialog and to
         * closeSoundLocalizationForTalk below.
         */
        fun performSoundLocalization()

        /**
         * 灯光操作
         */
        fun performLight()

        fun performPrivacy()

        /**
         * 视频质量调整
         */
        fun setVideoLevel(videoLevel: Int)

        /**
         * 设备ROI调整
         */
        fun scale(scale: Float, oRect: RectF, curRect: RectF)

        /**
         * Takes no arguments and returns nothing, so any result must reach the view through its
         * own methods.
         */
        fun performMessage()

        /**
         * 停止对讲操作
         */
        fun stopTalk()

        /**
         * 开始对讲
         */
        fun startTalk()

        /**
         * Takes an open flag for the microphone during talk.
         */
        fun setVoiceTalkMicrophone(open: Boolean)

        /**
         * 关闭声源定位对讲模式
         */
        fun closeSoundLocalizationForTalk()

        /**
         * 设置对讲模式
         */
        fun setTalkMode(duplex: Boolean)

        /**
         * 设置转发模式
         */
        fun setTalkTransportMode(out: Boolean)

        /**
         * 更新每个窗口长和宽的比例
         */
        fun updatePlayViewRatio()

        /**
         * Returns null when no presenter is current.
         */
        fun getCurrentPresenter(): IP?

        /**
         * 设备解密
         */
        fun startSmsDecrypt()

        /**
         * The password here is non-null, unlike in the startPlayItem overloads.
         */
        fun decryptToPlay(password: String)

        /**
         * 显微镜操作
         */
        fun performMicroscope()

        /**
         * Takes a recover flag and integer coordinates.
         */
        fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int)

        fun performPassenger()

        /**
         * Accepts the base ItemPresenter rather than IP, so any item presenter can be looked up.
         */
        fun getItemIndex(itemPresenter: ItemPresenter): Int

        /**
         * Returns null when no presenter exists for the index.
         */
        fun getItemPresenter(index: Int): IP?

        fun getRealPlayerManagers(): List<IRealPlayerManager>

        /**
         * Returns the indices of all items as a list of Int.
         */
        fun getAllItemIndex(): List<Int>

        fun getAllPresenters(): List<IP>

        /**
         * Takes the same parameters as the view's swapItemView.
         */
        fun swapPosition(origin: Int, to: Int, pageSize: Int)

        /**
         * This relates to storageNeedFormat in the callback and the view's
         * showStorageFormatDialog.
         */
        fun startStorageFormat()

        fun stopAllOperation()

        /**
         * ignorePause and activeByUser are both required here, with no defaults.
         */
        fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean)

        /**
         * Lifecycle-driven counterpart of stopAllPlayItem.
         */
        fun stopAllPlayByLifeCycle()

        fun startAllPlayByLifeCycle()

        /**
         * Takes no arguments, so any setup it does must come from state the presenter already
         * holds.
         */
        fun init()

        /**
         * Takes an OperationType, the same type passed to operationStatusChanged in the callback.
         */
        fun startOperation(operationType: OperationType)

        fun stopOperation(operationType: OperationType)

        fun initFecMode()

        fun openImageManagePage()

        /**
         * By default onNext and onComplete do nothing, and onError prints the stack trace. The
         * returned Disposable is the caller's handle for cancelling the subscription.
         */
        fun <T> subscribeAsync(
            observable: Observable<T>,
            onNext: (T) -> Unit = {},
            onError: (Throwable) ->
            Unit = { it.printStackTrace() },
            onComplete: () -> Unit = {}
        ): Disposable

        /**
         * Takes no arguments, so the new count must be read from the presenter's own state.
         */
        fun playViewCountChanged()
    }
}
