package com.videogo.live.base.operation

import com.oblatix.xrouter.XRouter
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.util.LogUtil
import com.videogo.xrouter.navigator.AccountNavigator
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

// Presenter for player operations. It holds the aspect-woven operation bodies and their
// advice wrappers, which check that an operation may run before executing it and log how
// long it took.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>,
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
  /**
   * Null means no item is selected. The capture, alarm and light bodies then do nothing, and the
   * play body's call on it is a no-op.
   */
  @JvmField
  var currentItemPresenter: IP? = null

  /**
   * Shared by the advice wrappers below, which all repeat the same gate: canOperate, then
   * current-presenter match, then the body, then a timing log.
   */
  companion object {
    private const val TAG: String = "PlayerOperationInterceptor"

    /**
     * The %s is filled with the join point's short signature.
     */
    private const val CHECK_CAN_OPERATE_TIP: String =
        "check play operation can operate signature: " +
                "%s   operationPresenter cannot operate, method will not execute,please check"
    private const val CHECK_IS_CURRENT_TIP: String =
        "check play operation can operate signature: " +
                "%s   operation call back is not current, method will not execute,please check"

    /**
     * Called only from its advice wrapper after the checks pass.
     */
    @JvmStatic
    @Suppress("unused")
    fun operationStatusChanged(
        presenter: BasePlayerOperationPresenter<*>,
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: OperationType,
        point: JoinPoint
    ) {
      // Identity check: status callbacks from any item presenter other than the current one are
      // dropped, so the view only reflects the item being shown.
      if (presenter.currentItemPresenter !== itemPresenter) return
      val updateOperationInfo: OperationInfo =
          itemPresenter.playerDataHolder.getOperationInfo(operationType)
      presenter.operationView.updateOperationStatus(updateOperationInfo)
    }

    @JvmStatic
    fun operationStatusChangedAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: OperationType,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      // Checks run in order: canOperate first, then the current-presenter match. A failure logs
      // the signature and returns without running the operation, so no costTime line is written
      // for that call. A null target, or one that is not an OperationPresenter, skips this check.
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      // This applies only when the first argument is an ItemPresenter. It compares by reference,
      // so an equal but different presenter instance is still rejected. Calls with no arguments,
      // or with another first-argument type, pass through.
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      // The body is called directly with the join point as its point argument, not through
      // joinPoint.proceed().
      operationStatusChanged(presenter, itemPresenter, operationType, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      // costTime is measured with wall-clock millis and covers only calls that ran the body. For
      // example, a start of 1000 and an end of 1012 logs 12.
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun performCapture(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      // A no-op when no item presenter is current.
      presenter.currentItemPresenter?.capturePicture()
    }

    @JvmStatic
    fun performCaptureAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      performCapture(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    fun performPassengerAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      // Uses the same checks as the capture wrapper before running performPassenger.
      performPassenger(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun performAlarm(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
      if (playerDataHolder != null) {
        // The waiting dialog is shown before the toggle and is never dismissed here.
        presenter.operationView.showWaitingDialog()
        val operationInfo: OperationInfo = playerDataHolder.getOperationInfo(OperationType.ALARM)
        // Acts as a toggle: if the alarm is OPERATING it is switched off, otherwise it is switched
        // on, whatever the other status is.
        if (operationInfo.operationStatus == OperationStatus.OPERATING) {
          presenter.currentItemPresenter?.alarmStatus = false
        } else {
          presenter.currentItemPresenter?.alarmStatus = true
        }
        presenter.operationView.updateOperationStatus(operationInfo)
      }
    }

    @JvmStatic
    fun performAlarmAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      performAlarm(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun performLight(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
      if (playerDataHolder != null) {
        // Requests the opposite of the current isLightOn state. This only happens when a current
        // item presenter with a data holder exists.
        presenter.currentItemPresenter?.switchOperateStatus(303, !playerDataHolder.isLightOn)
      }
    }

    @JvmStatic
    fun performLightAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      performLight(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun performMicroscope(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      // Does not depend on the current item presenter; the operation type alone is passed on.
      presenter.startOperation(OperationType.MICROSCOPE)
    }

    @JvmStatic
    fun performMicroscopeAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      performMicroscope(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    fun performMessageAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      // Uses the same checks as the capture wrapper before running performMessage.
      performMessage(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun openImageManagePage(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      // Ignores the presenter and item state; it only opens the image management page once the
      // wrapper's checks pass.
      XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }

    @JvmStatic
    fun openImageManagePageAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
        LogUtil.debugLog(TAG, String.format(CHECK_CAN_OPERATE_TIP, joinPoint.signature.toShortString()))
        return
      }
      val args: Array<out Any>? = joinPoint.getArgs()
      if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
        if (args[0] !== target.currentPresenter) {
          LogUtil.debugLog(TAG, String.format(CHECK_IS_CURRENT_TIP, joinPoint.signature.toShortString()))
          return
        }
      }
      openImageManagePage(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun pageIndexChanged(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      // The scene type is set on the operation data holder and on every item presenter, so later
      // logs from any item report PAGE_SLIDE.
      presenter.operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
      presenter.getAllPresenters().forEach { itemPresenter ->
        itemPresenter.playerDataHolder.playScene = PlayerSceneType.PAGE_SLIDE
      }
    }

    @JvmStatic
    fun pageIndexChangedAdvice(
        presenter: BasePlayerOperationPresenter<*>,
        point: JoinPoint,
        interceptor: PlayerOperationInterceptor,
        joinPoint: ProceedingJoinPoint
    ) {
      val startTime: Long = System.currentTimeMillis()
      val target: Any? = joinPoint.getTarget()
      // Unlike the other wrappers, this one checks isValid instead of canOperate and has no
      // current-presenter check, so a page change is recorded even when operations are blocked.
      if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
        LogUtil.debugLog(TAG, "check play operation valid signature: ${joinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
        return
      }
      pageIndexChanged(presenter, joinPoint)
      val endTime: Long = System.currentTimeMillis()
      LogUtil.debugLog(TAG, "check play operation valid signature: ${joinPoint.signature.toShortString()}   costTime: ${endTime - startTime}")
    }

    @JvmStatic
    @Suppress("unused")
    fun performPlay(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
      val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
      // Playback starts when the status is neither PLAY nor START, and is stopped after a cover
      // capture otherwise. With no current item presenter the condition is true, but the safe call
      // does nothing.
      if (playerDataHolder?.playStatus != PlayStatus.STATUS_PLAY && playerDataHolder?.playStatus != PlayStatus.STATUS_START) {
        presenter.currentItemPresenter?.startPlay(null, true)
      } else {
        presenter.currentItemPresenter?.stopPlayAfterCaptureCover()
      }
    }
  }
}
