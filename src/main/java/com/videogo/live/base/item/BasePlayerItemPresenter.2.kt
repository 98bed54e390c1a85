package com.videogo.live.base.item

import android.os.Handler
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.LocalInfo
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePlayerItemPresenter(
        @JvmField val playerItemDataHolder: PlayerItemDataHolder,
        @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
        @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    private val mCompositeSubscription = CompositeDisposable()
    /**
     * All three managers share this Handler, and this class handles their messages through
     * Handler.Callback.
     */
    protected val playerHandler: Handler by lazy { Handler(this) }

    protected val mRealPlayerHelper: RealPlayerHelper = RealPlayerHelper.getInstance()
    protected var mRealPlayManager: IRealPlayerManager
    protected var mVoiceTalkManager: IVoiceTalkManager
    protected var mPtzManager: IPtzControlManager
    private var recordDisposable: Disposable? = null
    private var limitDisposable: Disposable? = null
    private var talkLimitSubscriber: Disposable? = null
    private var batteryDisposable: Disposable? = null
    private var alarmDisposable: Disposable? = null
    private var valid = true

    init {
        var type = 0
        // True for fish-eye or horizontal-panoramic cameras.
        val playMode = playerItemDataHolder.supportFishEyeMode() || playerItemDataHolder.supportHorizontalPanoramic()
        if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
            // communication type used for LAN playback
            type = 2
        }
        mRealPlayManager = RealPlayerManager(LocalInfo.getInstance().context, type, playMode)
        mRealPlayManager.setDoorVideoType(playerItemDataHolder.isDoorVideo)
        // playerHandler is first created here, inside init, so the Handler binds to the Looper of
        // the thread constructing this presenter; that thread must have a Looper.
        mRealPlayManager.setHandler(playerHandler)
        // A SurfaceTexture from the view takes precedence; the SurfaceHolder is used only when
        // none is available.
        if (playerItemView.getSurfaceTexture() != null) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.getSurfaceHolder())
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)

        mVoiceTalkManager = VoiceTalkManager(
            playerItemView.activity,
            playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
        )
        mVoiceTalkManager.setDoorVideoType(playerItemDataHolder.isDoorVideo)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager.setHandler(playerHandler)

        // Shares the communication type chosen for playback, so LAN items also get type 2 here.
        mPtzManager = PtzControlManager(type, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)

        // Read once; later changes to the holder's validity are not reflected in this field.
        valid = playerItemDataHolder.isValid
    }
}
