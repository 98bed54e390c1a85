/*
 * Runs the two login tasks, each wrapped in Observable.defer so its work happens only when rxAsync
 * subscribes, not at call time. initUserData clears the user memory cache and opens an MMKV store
 * named from the user ID. updateValueAddPopupConfig reuses cached popup data until it expires;
 * otherwise it sends service bundle versions as JSON and caches the reply.
 */
package com.videogo.valueadd.app

import com.tencent.mmkv.MMKV
import com.videogo.util.LocalInfo
import com.videogo.valueadd.data.cache.ValueAddVariable
import com.videogo.valueadd.data.datasource.ValueAddRepository
import com.videogo.valueadd.ext.rxAsync
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import io.reactivex.Observable
import java.util.HashMap

/**
 * 增值服务接口实现类
 */
class ValueAddPresenter : ValueAddContract.Presenter {

    companion object {
        const val TAG = "ValueAddPresenterTag"
    }

    override fun initUserData() {
        //初始化用户数据
        Observable.defer {
            ValueAddDataInstance.userMemoryCache.clear()
            // Only the first five characters of the ID are used, so "12345678" gives
            // "value_add_12345"; a null ID gives "value_add_null".
            ValueAddDataInstance.userPersistStorage = MMKV.mmkvWithID("value_add_${LocalInfo.getInstance().userID?.take(5)}")
            // The side effects above are the whole job; empty completes without emitting anything.
            Observable.empty<Boolean>()
        }.rxAsync()
    }

    override fun updateValueAddPopupConfig() {
        //更新弹窗配置
        Observable.defer {
            val value = ValueAddVariable.VALUE_ADD_POPUP_DATA.get()
            if (value.expired()) {
                val allBundleVersions = BundleManager.getAllBundleVersions()
                val versionInfo = HashMap<String, String>()
                // 只上报名称中包含 service 的 bundle 版本
                for (key in allBundleVersions.keys) {
                    // Null keys are skipped, and null values are sent as empty strings.
                    val name = key
                    // A bundle named "VideoService" is lowercased, matches "service" and is kept,
                    // while "player" is skipped.
                    if (name != null && name.toLowerCase().contains("service")) {
                        versionInfo[name] = allBundleVersions[name] ?: ""
                    }
                }
                //获取弹窗配置
                ValueAddRepository.getValueAddPopupConfig(ValueAddDataInstance.gson.toJson(versionInfo))
                        .rxRemote()
                        .doOnNext {
                            // Saving each response lets later calls skip the network until this
                            // data expires.
                            ValueAddVariable.VALUE_ADD_POPUP_DATA.set(it)
                        }
            } else {
                Observable.just(value)
            }
        }.rxAsync(onError = {
            it.printStackTrace()
        })
    }


}
