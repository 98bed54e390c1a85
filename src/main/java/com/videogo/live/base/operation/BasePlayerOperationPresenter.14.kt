package com.videogo.live.base.operation

import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.OperationCheck
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

// Each operation entry point builds a join point and routes the call through the
// PlayerOperationInterceptor advice, which runs the actual body.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>
	: PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

	/**
	 * Every subscription made through subscribeAsync is collected here. JvmField exposes it to
	 * Java callers as a plain field, not a getter.
	 */
	@JvmField
	val mCompositeSubscription: CompositeDisposable = CompositeDisposable()

	@OperationCheck
	override fun setVideoLevel(videoLevel: Int) {
		// The presenter is passed as both this and target. Join point arguments are Objects, so
		// primitives are boxed through Conversions first.
		val point = Factory.makeJP(`ajc$tjp_32`, this, this, Conversions.intObject(videoLevel))
		// The advice takes the join point as a ProceedingJoinPoint so that it can proceed into the
		// body. The cast fails if makeJP ever returns another kind of JoinPoint.
		`setVideoLevel_aroundBody65$advice`(this, videoLevel, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
		// With three or more arguments, makeJP takes one array in declaration order, and getArgs
		// returns them in that order. With one or two arguments, they are passed individually.
		val point = Factory.makeJP(`ajc$tjp_75`, this, this,
			arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
		`setVideoLevelFinished_aroundBody151$advice`(this, itemPresenter, success, errorCode, point,
			PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
		val point = Factory.makeJP(`ajc$tjp_74`, this, this, itemPresenter)
		`setVideoLevelStart_aroundBody149$advice`(this, itemPresenter, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun setVoiceTalkMicrophone(open: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_36`, this, this, Conversions.booleanObject(open))
		`setVoiceTalkMicrophone_aroundBody73$advice`(this, open, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	/**
	 * This goes through the same interceptor as the annotated calls, but it carries no
	 * OperationCheck annotation. The same is true of the other lifecycle, bulk and list calls
	 * below.
	 */
	override fun startAllPlayByLifeCycle() {
		val point = Factory.makeJP(`ajc$tjp_27`, this, this)
		`startAllPlayByLifeCycle_aroundBody55$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_26`, this, this, Conversions.booleanObject(ignorePause),
			Conversions.booleanObject(activeByUser))
		`startAllPlayItem_aroundBody53$advice`(this, ignorePause, activeByUser, point,
			PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startOperation(operationType: OperationType) {
		val point = Factory.makeJP(`ajc$tjp_17`, this, this, operationType)
		`startOperation_aroundBody35$advice`(this, operationType, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startPlayItem() {
		val point = Factory.makeJP(`ajc$tjp_19`, this, this)
		`startPlayItem_aroundBody39$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startPtzDrag(command: Int) {
		val point = Factory.makeJP(`ajc$tjp_39`, this, this, Conversions.intObject(command))
		`startPtzDrag_aroundBody79$advice`(this, command, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startPtzZoom(scale: Float) {
		val point = Factory.makeJP(`ajc$tjp_41`, this, this, Conversions.floatObject(scale))
		`startPtzZoom_aroundBody83$advice`(this, scale, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startSmsDecrypt() {
		val point = Factory.makeJP(`ajc$tjp_48`, this, this)
		`startSmsDecrypt_aroundBody97$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startStorageFormat() {
		val point = Factory.makeJP(`ajc$tjp_49`, this, this)
		`startStorageFormat_aroundBody99$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startTalk() {
		val point = Factory.makeJP(`ajc$tjp_34`, this, this)
		`startTalk_aroundBody69$advice`(this, point, PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	override fun startUpdateFlow() {
		val point = Factory.makeJP(`ajc$tjp_50`, this, this)
		`startUpdateFlow_aroundBody101$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun stopAllOperation() {
		val point = Factory.makeJP(`ajc$tjp_15`, this, this)
		`stopAllOperation_aroundBody31$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun stopAllPlayByLifeCycle() {
		val point = Factory.makeJP(`ajc$tjp_29`, this, this)
		`stopAllPlayByLifeCycle_aroundBody59$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun stopAllPlayItem() {
		val point = Factory.makeJP(`ajc$tjp_28`, this, this)
		`stopAllPlayItem_aroundBody57$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopOperation(operationType: OperationType) {
		val point = Factory.makeJP(`ajc$tjp_16`, this, this, operationType)
		`stopOperation_aroundBody33$advice`(this, operationType, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopPlayItem() {
		val point = Factory.makeJP(`ajc$tjp_24`, this, this)
		`stopPlayItem_aroundBody49$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopPtzDrag() {
		val point = Factory.makeJP(`ajc$tjp_40`, this, this)
		`stopPtzDrag_aroundBody81$advice`(this, point, PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopPtzZoom() {
		val point = Factory.makeJP(`ajc$tjp_42`, this, this)
		`stopPtzZoom_aroundBody85$advice`(this, point, PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopTalk() {
		val point = Factory.makeJP(`ajc$tjp_35`, this, this)
		`stopTalk_aroundBody71$advice`(this, point, PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
		val point = Factory.makeJP(`ajc$tjp_81`, this, this, itemPresenter)
		`storageNeedFormat_aroundBody163$advice`(this, itemPresenter, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	/**
	 * Unlike the entry points, this is marked NotCheck and builds no join point. It is final so
	 * subclasses keep the io-to-main threading.
	 */
	@NotCheck
	final override fun <T> subscribeAsync(
		observable: Observable<T>,
		onNext: (T) -> Unit,
		onError: (Throwable) -> Unit,
		onComplete: () -> Unit
	): Disposable {
		// Upstream work runs on the io scheduler and every callback is delivered on the main
		// thread. The Disposable is both returned and added to mCompositeSubscription, so
		// disposing the composite cancels it even if the caller ignores the return value.
		return observable.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onError, onComplete, onNext)
			.addTo(mCompositeSubscription)
	}

	/**
	 * origin, to and pageSize are boxed into one array in that order.
	 */
	override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
		val point = Factory.makeJP(`ajc$tjp_14`, this, this,
			arrayOf<Any?>(Conversions.intObject(origin), Conversions.intObject(to), Conversions.intObject(pageSize)))
		`swapPosition_aroundBody29$advice`(this, origin, to, pageSize, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
		val point = Factory.makeJP(`ajc$tjp_71`, this, this,
			arrayOf<Any?>(itemPresenter, status, Conversions.intObject(errorCode)))
		`talkStatusChanged_aroundBody143$advice`(this, itemPresenter, status, errorCode, point,
			PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	/**
	 * selectPosition is boxed, and positionList goes into the join point unchanged as the first
	 * argument.
	 */
	override fun updatePlayItem(positionList: MutableList<Int>, selectPosition: Int) {
		val point = Factory.makeJP(`ajc$tjp_7`, this, this, positionList, Conversions.intObject(selectPosition))
		`updatePlayItem_aroundBody15$advice`(this, positionList, selectPosition, point,
			PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun updatePlayViewRatio() {
		val point = Factory.makeJP(`ajc$tjp_45`, this, this)
		`updatePlayViewRatio_aroundBody91$advice`(this, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun updatePlayerData(isLocal: Boolean, sync: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_30`, this, this, Conversions.booleanObject(isLocal),
			Conversions.booleanObject(sync))
		`updatePlayerData_aroundBody61$advice`(this, isLocal, sync, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean) {
		// The four arguments are packed into one array in declaration order. deviceSerial may be
		// null and keeps its slot.
		val point = Factory.makeJP(`ajc$tjp_5`, this, this,
			arrayOf<Any?>(Conversions.intObject(index), deviceSerial, Conversions.intObject(channelNo),
				Conversions.booleanObject(selected)))
		`addPlayItem_aroundBody11$advice`(this, index, deviceSerial, channelNo, selected, point,
			PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
	}

	/**
	 * itemPresenter may be null, and it goes into the join point as given.
	 */
	override fun setSelectPlayItem(itemPresenter: IP?) {
		val point = Factory.makeJP(`ajc$tjp_10`, this, this, itemPresenter)
		`setSelectPlayItem_aroundBody21$advice`(this, itemPresenter, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	/**
	 * Each overload of startPlayItem, stopPlayItem and addPlayItem uses its own static part. That
	 * way the join point records which signature was called.
	 */
	override fun startPlayItem(index: Int, password: String?) {
		val point = Factory.makeJP(`ajc$tjp_18`, this, this, Conversions.intObject(index), password)
		`startPlayItem_aroundBody37$advice`(this, index, password, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopPlayItem(index: Int) {
		val point = Factory.makeJP(`ajc$tjp_23`, this, this, Conversions.intObject(index))
		`stopPlayItem_aroundBody47$advice`(this, index, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun addPlayItem(position: Int, select: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_6`, this, this, Conversions.intObject(position),
			Conversions.booleanObject(select))
		`addPlayItem_aroundBody13$advice`(this, position, select, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startPlayItem(password: String?) {
		val point = Factory.makeJP(`ajc$tjp_20`, this, this, password)
		`startPlayItem_aroundBody41$advice`(this, password, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun stopPlayItem(isAuto: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_25`, this, this, Conversions.booleanObject(isAuto))
		`stopPlayItem_aroundBody51$advice`(this, isAuto, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun addPlayItem(itemPresenter: IP) {
		val point = Factory.makeJP(`ajc$tjp_3`, this, this, itemPresenter)
		`addPlayItem_aroundBody7$advice`(this, itemPresenter, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	@OperationCheck
	override fun startPlayItem(password: String?, activeByUser: Boolean) {
		val point = Factory.makeJP(`ajc$tjp_21`, this, this, password, Conversions.booleanObject(activeByUser))
		`startPlayItem_aroundBody43$advice`(this, password, activeByUser, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	override fun addPlayItem(deviceSerial: String?, channelNo: Int) {
		val point = Factory.makeJP(`ajc$tjp_4`, this, this, deviceSerial, Conversions.intObject(channelNo))
		`addPlayItem_aroundBody9$advice`(this, deviceSerial, channelNo, point, PlayerOperationInterceptor.aspectOf(),
			point as ProceedingJoinPoint)
	}

	/**
	 * Subclasses build the item presenter for one slot index and one device channel. deviceSerial
	 * may be null, so implementations must handle a missing serial.
	 */
	abstract fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): IP

	companion object {
		/**
		 * There is one static part per intercepted entry point. The suffix matches the makeJP call
		 * that uses it, so a new entry point needs its own field rather than a shared one.
		 */
		@JvmField val `ajc$tjp_10`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_14`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_15`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_16`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_17`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_18`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_19`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_20`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_21`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_23`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_24`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_25`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_26`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_27`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_28`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_29`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_3`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_30`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_32`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_34`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_35`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_36`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_39`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_4`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_40`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_41`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_42`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_45`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_48`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_49`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_5`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_50`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_6`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_7`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_71`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_74`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_75`: JoinPoint.StaticPart? = null
		@JvmField val `ajc$tjp_81`: JoinPoint.StaticPart? = null

		/**
		 * These bodies live in the companion, so they take the presenter as an explicit parameter
		 * instead of using this. The presenter may be null.
		 */
		@JvmStatic
		fun init_aroundBody0(presenter: BasePlayerOperationPresenter<*>?, point: JoinPoint?) { }

		@JvmStatic
		fun itemRequestForSelected_aroundBody168(presenter: BasePlayerOperationPresenter<*>?,
			itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint?) { }

		@JvmStatic
		fun onInfraredCovered_aroundBody164(presenter: BasePlayerOperationPresenter<*>?,
			itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint?) { }

		@JvmStatic
		fun onShareCheckPermissionFail_aroundBody166(presenter: BasePlayerOperationPresenter<*>?,
			itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint?) { }

		@JvmStatic
		fun performMessage_aroundBody118(presenter: BasePlayerOperationPresenter<*>?, point: JoinPoint?) { }

		@JvmStatic
		fun performPassenger_aroundBody120(presenter: BasePlayerOperationPresenter<*>?, point: JoinPoint?) { }

		@JvmStatic
		fun playOfficeLine_aroundBody130(presenter: BasePlayerOperationPresenter<*>?, enable: Boolean,
			point: JoinPoint?) { }

		@JvmStatic
		fun setDeviceRoiFinished_aroundBody174(presenter: BasePlayerOperationPresenter<*>?,
			itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int, point: JoinPoint?) { }
	}

}
