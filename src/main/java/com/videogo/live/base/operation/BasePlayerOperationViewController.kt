/*
 * Sits between a player activity, a PlayerOperationViewHolder and an operation presenter. Calls
 * arriving through OperationView are drawn either by handing them to the view holder or by
 * building and showing dialogs, while page lifecycle events from PlayerOperationListener are
 * passed on to the presenter. Subclasses create item view controllers lazily per view index, and
 * they are kept in a SparseArray that swaps can reorder. Each non-null dialog passed to showDialog
 * is tracked weakly so pageDestroy can dismiss whatever is still alive. Until
 * setOperationPresenter supplies a presenter, every call that forwards to it is skipped.
 */
package com.videogo.live.base.operation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.InputFilter
import android.text.InputType
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.videogo.live.R
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.widget.WaitDialog
import com.videogo.widget.common.SingleEditText
import com.videogo.widget.ezviz.EZToast
import com.videogo.widget.ezviz.dialog.EZDialog
import java.util.WeakHashMap

//todo change to copy on write Map？
abstract class BasePlayerOperationViewController<IV : PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, OP : PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>(
    protected val mActivity: BasePlayerActivity,
    private val operationViewHolder: PlayerOperationViewHolder
) : PlayerOperationContract.OperationView<IV, OP>, PlayerOperationListener {
    /**
     * Keyed by view index (from getItemViewIndex), not data index; entries are added on first
     * request and only swapped afterwards, never removed here.
     */
    private val itemViewArray = SparseArray<IV>()
    private var mWaitDialog: WaitDialog? = null
    /**
     * Holds the last decrypt dialog so a second call while it is showing builds nothing new.
     */
    private var mPwdDialog: EZDialog? = null
    private var mSdcardFormatDialog: EZDialog? = null
    /**
     * The text the cached format dialog was built with, compared on each call to decide whether to
     * rebuild it.
     */
    private var mSdcardFormatMsg: String? = null
    private var presenter: OP? = null
    /**
     * Used as a weak set of shown dialogs: only the keys are read, and because keys are weak,
     * dialogs no longer referenced elsewhere can drop out before pageDestroy.
     */
    private val dialogCache = WeakHashMap<Dialog, Any>()

    /**
     * Returns false for every back press unless a subclass overrides it.
     */
    override fun backPress() = false

    //region OperationView
    override fun getActivity() = mActivity

    override fun updatePtzEndView(direction: Int) {
    }

    override fun showTalkOnSoundLocalizationDialog() {

        // The positive button dismisses the dialog before asking the presenter to close sound
        // localization for talk.
        showDialog(
            EZDialog.Builder(getActivity())
                .setMessage(R.string.live_play_talk_hint).setPositiveButton(R.string.live_close_ssl,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            presenter?.closeSoundLocalizationForTalk()
                        }

                    }).setNegativeButton(
                    R.string.cancel, null
                ).create()
        )
    }

    override fun updateCamera(positionList: MutableList<Int>, selectPosition: Int) {
        presenter?.updatePlayItem(positionList, selectPosition)
    }

    override fun changeLayoutRatio(width: Int, height: Int) {
        operationViewHolder.changeLayoutRatio(width, height)
    }

    override fun showDecryptDialog(
        lowVersion: Boolean,
        isShare: Boolean,
        deviceSerial: String?,
        supportForget: Boolean
    ) {
        val title: Int
        val msg1: Int
        val msg2: Int
        // Example: lowVersion=true, isShare=false gives the password error title with both
        // messages; lowVersion=true, isShare=true leaves msg2 at 0, so the second message is
        // hidden.
        if (lowVersion) {
            if (!isShare) {
                title = R.string.live_password_error_title
                msg1 = R.string.live_password_error_message3
                msg2 = R.string.live_password_error_message1
            } else {
                title = R.string.live_encrypt_password_error_title
                msg1 = R.string.live_password_error_message4
                msg2 = 0
            }
        } else {
            if (isShare) {
                title = R.string.live_encrypt_password_error_title
                msg1 = R.string.live_password_error_message4
            } else {
                title = R.string.live_encrypt_password_error_title
                msg1 = R.string.live_encrypt_password_error_message
            }
            msg2 = 0
        }
        // Checked after picking the texts but before inflating, so while a decrypt dialog is
        // visible a new call returns and the visible dialog keeps its original texts.
        if (mPwdDialog != null && mPwdDialog!!.isShowing) {
            return
        }

        val decryptView = LayoutInflater.from(mActivity)
            .inflate(R.layout.live_base_player_decrypt_layout, null)
        val newPassword = decryptView.findViewById<SingleEditText>(R.id.new_password)!!
        // Caps the typed password at 16 characters.
        newPassword.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(16)))
        val editText = newPassword.editText
        // The typed text is masked.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD //设置为密码输入类型（内容隐藏）
        val tv1 = decryptView.findViewById<TextView>(R.id.message1)
        val tv2 = decryptView.findViewById<TextView>(R.id.message2)
        val forgetTextView = decryptView.findViewById<TextView>(R.id.decrypt)
        if (!supportForget) {
            forgetTextView.visibility = View.GONE
        } else {
            forgetTextView.visibility = View.VISIBLE
        }
        // A resource id of 0 means no message and hides that TextView instead of setting text.
        if (msg1 != 0) {
            tv1.setText(msg1)
        } else {
            tv1.visibility = View.GONE
        }
        if (msg2 != 0) {
            tv2.setText(msg2)
        } else {
            tv2.visibility = View.GONE
        }

        val builder = EZDialog.Builder(mActivity)
        forgetTextView.setText(R.string.live_decrypt_via_sms_verification_code)
        forgetTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dismisses only while the dialog is showing and the activity is not finishing;
                // SMS decryption is started either way.
                if (mPwdDialog != null && mPwdDialog!!.isShowing && !mActivity.isFinishing) {
                    mPwdDialog?.dismiss()
                }
                presenter?.startSmsDecrypt()
            }
        })

        if (title != 0) {
            builder.setTitle(title)
        }
        builder.setView(decryptView)
        // Confirm hides the keyboard using the password field's window token, then passes the
        // typed text to the presenter.
        builder.setPositiveButton(R.string.confirm,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        newPassword.windowToken, 0
                    )

                    presenter?.decryptToPlay(newPassword.text.toString())
                }
            })

        // Back or outside cancellation only hides the keyboard; the presenter is not called.
        builder.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    newPassword.windowToken, 0
                )
            }
        })

        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, which ->
            dialog.dismiss()
            (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                newPassword.windowToken, 0
            )
        }
        val dialog = builder.create()
        showDialog(dialog)
        // Stored after showing so the isShowing check at the top sees it on the next call.
        mPwdDialog = dialog
    }

    override fun showStorageFormatDialog(isHardDisk: Int) {
        // 0, 1 and 2 pick different tips; any other value, e.g. 3, falls back to the same text as
        // 0.
        val msg: String = when (isHardDisk) {
            0 -> mActivity.getString(R.string.live_sd_disk_card_format_tip)
            1 -> mActivity.getString(R.string.live_sd_card_format_tip)
            2 -> mActivity.getString(R.string.live_disk_format_tip)
            else -> mActivity.getString(R.string.live_sd_disk_card_format_tip)
        }
        // Built once and reused on later calls; rebuilt when msg differs from the one it was built with.
        if (mSdcardFormatDialog == null || mSdcardFormatMsg != msg) {
            // Dismisses the old dialog before replacing it so it is not left on screen untracked.
            mSdcardFormatDialog?.dismiss()
            mSdcardFormatMsg = msg
            mSdcardFormatDialog =
                EZDialog.Builder(mActivity).setMessage(msg)
                    .setNegativeButton(R.string.cancel, null).setPositiveButton(
                        R.string.live_storage_format,
                        object :
                            DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                // The stat event is recorded before the presenter starts
                                // formatting.
                                HikStat.onEvent(mActivity, HikAction.ACTION_initialize)
                                presenter?.startStorageFormat()
                                dialog.dismiss()
                            }
                        }).create()
        }
        mSdcardFormatDialog?.let { showDialog(it) }
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        operationViewHolder.updateOperationStatus(operationInfo)
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        operationViewHolder.updateOperationStatus(operationInfoList)
    }

    override fun showToast(@StringRes stringId: Int) {
        EZToast.make(mActivity, stringId, 17, 180).show()
    }

    override fun showToast(msg: String) {
        EZToast.make(mActivity, msg, 17, 180).show()
    }

    override fun updatePlayStatus(playStatus: PlayStatus) {
        operationViewHolder.playStatusChanged(playStatus)
    }

    override fun updateSoundStatus(isOpen: Boolean) {
        operationViewHolder.updateSoundStatus(isOpen)
    }

    override fun changeLayoutFecMode(correctMode: Int) {
        operationViewHolder.changeLayoutFecMode(correctMode)
    }

    override fun updateFlow(
        speed: Long,
        flowCount: Long
    ) {
        operationViewHolder.updateFlowInfo(speed, flowCount)
    }

    override fun dismissWaitingDialog() {
        // Skipped while the activity is finishing.
        if (mWaitDialog != null && !mActivity.isFinishing) {
            if (mWaitDialog?.isShowing == true) {
                mWaitDialog?.dismiss()
            }
        }
    }

    override fun showDialog(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        dialog.show()
        // Recorded after showing so pageDestroy can dismiss it; a null dialog is ignored above.
        dialogCache[dialog] = this
    }

    override fun showWaitingDialog(text: String?) {
        if (mWaitDialog == null) {
            mWaitDialog =
                WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        }
        // Returns if already visible, so the text of a showing wait dialog is not replaced.
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            return
        }
        mWaitDialog?.apply {
            // Not cancelable, so it closes only through dismissWaitingDialog or pageDestroy.
            setCancelable(false)
            setWaitText(text)
        }
        mWaitDialog?.show()
    }

    override fun getOperationPresenter() = presenter
    override fun setOperationPresenter(value: OP?) {
        presenter = value
        // init runs every time a non-null presenter is set; passing null clears it without init.
        presenter?.init()
    }

    override fun showWaitingDialog(text: Int) {
        if (mWaitDialog == null) {
            mWaitDialog =
                WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        }
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            return
        }
        mWaitDialog?.apply {
            setCancelable(false)
            // The resource id is resolved through the activity's resources before being set as the
            // wait text.
            setWaitText(getActivity().resources.getString(text))
        }
        mWaitDialog?.show()
    }

    override fun viewCountChanged() {
        presenter?.playViewCountChanged()
    }

    override fun showCaptureContentView(
        isCapture: Boolean,
        capture: Bitmap
    ) {
        operationViewHolder.showCaptureView(isCapture, capture)
    }
    //endregion

    abstract fun initItemViewController(index: Int): IV

    /**
     * Maps the data index to a view index, then creates and stores a controller the first time
     * that view index is asked for; data indexes mapping to the same view index share one
     * controller.
     */
    override fun getPlayerItemView(dataIndex: Int): IV {
        val viewIndex = getItemViewIndex(dataIndex)
        var view: IV? = itemViewArray[viewIndex]
        if (view == null) {
            view = initItemViewController(viewIndex)
            itemViewArray.put(viewIndex, view)
        }
        return view
    }

    abstract fun getItemViewIndex(dataIndex: Int): Int

    override fun getPlayerItemViewList(): List<IV> {
        val list = ArrayList<IV>()
        // Order follows the SparseArray's ascending view-index keys.
        for (i in 0 until itemViewArray.size()) {
            list.add(itemViewArray.valueAt(i))
        }
        return list
    }

    //region PlayerOperationListener
    override fun pageStart() {

    }

    override fun pageStop() {
    }

    /**
     * Subclasses that override must call super so the presenter, view holder and dialogs are
     * released.
     */
    @CallSuper
    override fun pageDestroy() {
        presenter?.release()
        operationViewHolder.releaseView()
        mWaitDialog?.dismiss()
        // The wait dialog is dismissed separately because showWaitingDialog never adds it to
        // dialogCache.
        dialogCache.forEach {
            it.key.dismiss()
        }
    }

    override fun pageRestart() {
        presenter?.updatePlayerData()
    }

    override fun onCameraAdd(position: Int, select: Boolean) {
        presenter?.addPlayItem(position, select)
    }

    override fun pageScreenChanged(orientation: Int) {
        presenter?.changeScreen(orientation)
    }

    override fun onAllCameraRemove() {
        // The presenter drops its items first, then every item view created so far is reset with
        // initView.
        presenter?.removeAllPlayItem()
        getPlayerItemViewList().forEach {
            it.initView()
        }
    }

    override fun swapItemView(origin: Int, to: Int, pageSize: Int) {
        val fromViewIndex = getItemViewIndex(origin)
        val toViewIndex = getItemViewIndex(to)
        val fromView = itemViewArray[fromViewIndex]
        val toView = itemViewArray[toViewIndex]
        // Does nothing when both data indexes map to one view index or either controller has not
        // been created yet; otherwise the two entries trade places.
        if (fromViewIndex == toViewIndex || fromView == null || toView == null) {
            return
        }
        itemViewArray.put(fromViewIndex, toView)
        itemViewArray.put(toViewIndex, fromView)
    }

    override fun onPageScrolled(left: Boolean) {
        presenter?.pageIndexChanged()
    }

    override fun quitPlay() {
        // The presenter quits before the activity is finished.
        presenter?.quitPlay()
        getActivity().finish()
    }

    override fun onCameraRemove(position: Int) {
        presenter?.removePlayItem(position)
        // After the presenter removes the item, the matching item view is reset; getPlayerItemView
        // creates it if absent.
        getPlayerItemView(getItemViewIndex(position)).initView()
    }
    //endregion
}
