/*
 * Verifies a scanned code with the platform and switches DynamicLogController into the matching
 * mode. checkQrCode shows a waiting dialog, then subscribes to a deferred observable that posts
 * the code with version, session and user ids to the checkCode endpoint. That observable emits
 * true only when the reply holds a non-empty token. The observer always dismisses the dialog, then
 * either toasts and calls startInput, or shows a retry toast.
 */
package com.videogo.yssdk.dynamiclog.ui

import android.text.TextUtils
import com.google.gson.Gson
import com.videogo.ui.BasePresenter
import com.videogo.util.LocalInfo
import com.videogo.yssdk.dynamiclog.bean.QRTokenRequest
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import com.videogo.yssdk.dynamiclog.biz.DynamicLogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 校验扫码结果并开启对应的有数模式
 */
class YsActionEventPresenter(val view: YsActionEventContract.View) : BasePresenter(), YsActionEventContract.Presenter {

    /**
     * One client per presenter, reused by every checkQrCode call.
     */
    private val okHttpClient = OkHttpClient()

    override fun checkQrCode(type: Int, code: String) {
        view.showWaitingDialog("请稍后")
        // defer keeps the request, including the blocking execute call, from running until
        // subscribeAsync subscribes.
        val observableToken: Observable<Boolean> = Observable.defer {
            val jsonContentType = MediaType.parse("application/json; charset=utf-8")
            val qrTokenRequest = QRTokenRequest(
                    code,
                    "3",
                    LocalInfo.getInstance().versionName,
                    LocalInfo.getInstance().sessionID,
                    LocalInfo.getInstance().userID
            )
            val body = RequestBody.create(jsonContentType, Gson().toJson(qrTokenRequest))
            val postRequest = Request.Builder()
                    .url(DynamicLogUtils.PLATFORM_URL + "checkCode")
                    .post(body)
                    .build()
            //发起请求
            val result = okHttpClient.newCall(postRequest)
                    .execute().body()?.string()
            // A reply that is not valid JSON throws here; inside defer the exception reaches
            // onError instead of onNext.
            val resultJsonObject = JSONObject(result)
            val token = resultJsonObject.optString("token")
            // The mode is switched on here, before onNext runs, so the controller is already in it
            // when the toast and startInput follow.
            if (!TextUtils.isEmpty(token)) {
                // Types 2 and 0 switch on no mode but, given a token, still emit true.
                when (type) {
                    1 -> DynamicLogController.INSTANCE.activeDynamicInputMode(token)
                    2 -> {
                    }
                    3 -> DynamicLogController.INSTANCE.activeDynamicSelectMode(token)
                    4 -> DynamicLogController.INSTANCE.activeLogCheckMode(token)
                    5 -> DynamicLogController.INSTANCE.activeFlowStatisticMode(token)
                }
                return@defer Observable.just(true)
            }
            return@defer Observable.just(false)
        }
        subscribeAsync(observableToken, object : Observer<Boolean> {
            override fun onComplete() {
            }

            override fun onSubscribe(disposable: Disposable) {
            }

            override fun onNext(value: Boolean) {
                view.dismissWaitingDialog()
                if (value) {
                    // Types 5 and 0 show no toast and go straight to startInput.
                    when (type) {
                        1 -> view.showToast("连接成功，欢迎进入APP录入模式，请结合有数圈选页面选择需要录入的按钮，关闭APP退出录入")
                        2 -> view.showToast("验证成功，请在有数平台继续操作！")
                        3 -> view.showToast("连接成功，欢迎进入APP圈选模式，请结合有数圈选页面选择需要录入的按钮，关闭APP退出圈选")
                        4 -> view.showToast("连接成功，欢迎进入APP埋点检查模式，请结合有数圈选页面查看埋点上报，关闭APP退出检查")
                    }
                    view.startInput()
                } else {
                    view.showToast("请求失败，请重试")
                }
            }

            // Network failures, a non-JSON reply and exceptions from the controller calls all end
            // here.
            override fun onError(throwable: Throwable) {
                view.dismissWaitingDialog()
                view.showToast("请求失败，请重试")
            }
        })

    }

}
