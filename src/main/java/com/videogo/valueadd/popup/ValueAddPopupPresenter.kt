/*
 * Decides whether a value-added popup should be shown for one group, picks which one, and keeps
 * the counters that drive that choice. checkValueAddConfig reads the cached popup config, or
 * fetches and caches it when it has expired or a reload is asked for. It then checks the group's
 * rules against per-key records and a per-day counter, and asks the server for a link for the
 * first rule that passes. The resulting JSON goes to the component. logModuleEnter raises
 * enterTimes for each keyed entry of the group, and the enter-count bounds in checkValueAddConfig
 * read that value; both methods share one lock around the record store.
 */
package com.videogo.valueadd.popup

import android.text.TextUtils
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.videogo.util.LogUtil
import com.videogo.valueadd.app.ValueAddDataInstance
import com.videogo.valueadd.data.cache.ValueAddVariable
import com.videogo.valueadd.data.datasource.ValueAddRepository
import com.videogo.valueadd.ext.rxAsync
import io.reactivex.Observable
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * component receives the chosen popup, and groupId selects the group's config and is part of the
 * per-day counter key.
 */
class ValueAddPopupPresenter(
  val component: ValueAddPopupContract.Component,
  val groupId: Int
) : ValueAddPopupContract.Presenter {

  companion object {
    const val TAG = "ValueAddPopupPresenter"
  }

  /**
   * Guards read-modify-write of VALUE_ADD_POPUP_RECORD, so that logModuleEnter and the write-backs
   * below do not overwrite each other's enterTimes.
   */
  private val lock = Object()

  override fun checkValueAddConfig(reload: Boolean, serial: String?, channel: Int?) {
    // Key for the per-day popup count: the local date followed by "- " and the groupId, e.g. "- 5"
    // for group 5, so the count starts again with each new date. It is computed once, before the
    // deferred chain runs.
    val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
      .format(Date()) + "- $groupId"
    // defer delays the cache read and any fetch until subscription.
    Observable.defer {
      val popupData = ValueAddVariable.VALUE_ADD_POPUP_DATA.get()
      // The fetched config is stored in the cache as soon as it arrives. It is still checked for
      // expiry below, so an already expired response leads to no popup.
      if (popupData.expired() || reload) {
        val map = BundleManager.getAllBundleVersions()
        // Only bundle entries whose key contains "service", in any case, are sent. Null keys
        // are dropped, and null values are sent as an empty string.
        val filterMap = hashMapOf<String, String>().apply {
          map.keys.forEach { key ->
            val nativeKey = key ?: return@forEach
            if (nativeKey.toLowerCase().contains("service")) {
              put(nativeKey, map[nativeKey] ?: "")
            }
          }
        }
        val body = ValueAddDataInstance.gson.toJson(filterMap)
        ValueAddRepository.getValueAddPopupConfig(body)
          .rxRemote()
          .doOnNext {
            ValueAddVariable.VALUE_ADD_POPUP_DATA.set(it)
          }
      } else {
        Observable.just(popupData)
      }
    }.flatMap {
      // Checked again because both the cached and the freshly fetched config reach this point.
      if (it.expired()) {
        Observable.empty()
      } else {
        val detail = it.getValueAddPopupConfig(groupId)
        if (detail == null) {
          Observable.empty()
        } else {
          val clientDayPopupTimes =
            ValueAddVariable.VALUE_ADD_DAY_POPUP_COUNT.get(todayStr)
          // 群组单天弹出上限
          val upperLimit = detail.upperLimit
          // A null or negative upperLimit means no daily cap. With upperLimit 3 and three popups
          // already counted today, the chain ends empty.
          if (upperLimit != null && upperLimit >= 0 && clientDayPopupTimes >= upperLimit) {
            Observable.empty()
          } else {
            // 规则列表
            val detailList = detail.detailList
            if (detailList == null) {
              Observable.empty()
            } else {
              // The same service bundle versions are rebuilt here and sent with each popup-link
              // request.
              val map = BundleManager.getAllBundleVersions()
              val filterMap = hashMapOf<String, String>().apply {
                map.keys.forEach { key ->
                  val nativeKey = key ?: return@forEach
                  if (nativeKey.toLowerCase().contains("service")) {
                    put(nativeKey, map[nativeKey] ?: "")
                  }
                }
              }
              val body = ValueAddDataInstance.gson.toJson(filterMap)
              // Holds the JSON of the first rule that yields a link; it stays null when none does,
              // and the chain then ends empty.
              var foundResultStr: String? = null
              detailLoop@ for (add in detailList) {
                val uniqueKey = add.key
                if (uniqueKey == null) {
                  continue
                }
                // recordInfo is a working copy: it is changed locally and written back under the
                // lock.
                val recordInfo = synchronized(lock) {
                  ValueAddVariable.VALUE_ADD_POPUP_RECORD.get(uniqueKey)
                }

                // 规则未指定设备或通道时不做限制
                val sibling = (add.deviceSerial == null || add.deviceSerial == serial)
                    && (add.channelNo == null || add.channelNo == channel)

                // The device filter applies only when both serial and channel are given. With a
                // rule for serial "A", a call with serial "B" and channel 1 skips it, while a call
                // with serial "B" and a null channel keeps it.
                if (serial != null
                  && channel != null
                  && !sibling
                ) {
                  continue
                }

                // Entries without a popUpID or a conditions list are passed over.
                val popupId = add.popUpID ?: continue
                val ruleList = add.conditions ?: continue

                // UnixTime
                val nowTime = System.currentTimeMillis()
                // Read once per entry, so every condition of this entry is judged against the same
                // counts.
                val clientPopupTimes = recordInfo.popupTimes
                val clientEnterTimes = recordInfo.enterTimes

                // Conditions are tried in order. A condition that passes every check but gets an
                // empty link falls through to the next one.
                for (index in ruleList.indices) {
                  LogUtil.debugLog(TAG, "conditionIndex: $index")
                  val rule = ruleList[index]

                  // 服务端单rule弹出开始次数
                  val serverPopupStartTimes = rule.popUpStartTimes
                  // 服务端单rule弹出结束次数
                  val serverPopupEndTimes = rule.popUpEndTimes
                  // 服务端单rule总共弹出上限
                  val serverReachLimitTimes = rule.popUpTimes
                  // 服务端单rule点击开始次数
                  val serverEnterStartTimes = rule.clickStartNum
                  // 服务端单rule点击结束次数
                  val serverEnterEndTimes = rule.clickEndNum

                  // 客户端当前的弹出次数
                  val ruleTimes = recordInfo.getSubPopupCount(rule.subKey)

                  // 根据服务器配置的次数，弹出条件列表中是否满足此次弹出
                  if (serverPopupStartTimes != null && serverPopupStartTimes >= 0 && clientPopupTimes < serverPopupStartTimes) {
                    LogUtil.debugLog(TAG, "conditionPopupStartTimeSkip")
                    continue
                  }
                  // Together with the start check above, the popup-count bounds are inclusive:
                  // start 2 and end 4 pass for popupTimes 2, 3 and 4. A null or negative bound
                  // turns that check off.
                  if (serverPopupEndTimes != null && serverPopupEndTimes >= 0 && clientPopupTimes > serverPopupEndTimes) {
                    LogUtil.debugLog(TAG, "conditionPopupEndTimeSkip")
                    continue
                  }
                  // ruleTimes counts popups for this condition's subKey only, so a limit of 1 lets
                  // that subKey pop at most once.
                  if (serverReachLimitTimes != null && serverReachLimitTimes >= 0 && ruleTimes >= serverReachLimitTimes) {
                    LogUtil.debugLog(TAG, "conditionPopupLimitSkip")
                    continue
                  }
                  // 根据服务器配置的次数，模块点击入口列表中是否满足此次弹出
                  if (serverEnterStartTimes != null && serverEnterStartTimes >= 0 && clientEnterTimes < serverEnterStartTimes) {
                    LogUtil.debugLog(TAG, "enterTimesSkip1")
                    continue
                  }
                  // The enter bounds are inclusive like the popup bounds. They read the count that
                  // logModuleEnter raises.
                  if (serverEnterEndTimes != null && serverEnterEndTimes >= 0 && clientEnterTimes > serverEnterEndTimes) {
                    LogUtil.debugLog(TAG, "enterTimesSkip2")
                    continue
                  }

                  // 以上时间条件判断通过
                  LogUtil.debugLog(TAG, "timeRulePass")
                  // 当下时间比较
                  when (rule.dateType) {
                    // 绝对时间
                    1 -> {
                      // Both ends are compared with currentTimeMillis. A null startTime, or a null
                      // or negative endTime, leaves that side of the window open.
                      val anAbsoluteTime = rule.startTime
                      val endTime = rule.endTime
                      if (anAbsoluteTime != null && nowTime < anAbsoluteTime) {
                        LogUtil.debugLog(TAG, "absoluteTimeSkip1")
                        continue
                      }
                      if (endTime != null && endTime >= 0
                        && nowTime > endTime
                      ) {
                        LogUtil.debugLog(TAG, "absoluteTimeSkip2")
                        continue
                      }
                    }
                    // 相对时间
                    2 -> {
                      // A timeInterval of 0 is handled as "no time recorded yet". The current time
                      // is added, the record is saved, and this condition is skipped, so it cannot
                      // pop on that pass.
                      if (recordInfo.timeInterval == 0L) {
                        recordInfo.addCurrentTime()
                        synchronized(lock) {
                          // enterTimes is re-read under the lock, so an entry counted by
                          // logModuleEnter since the first read is not overwritten by this set.
                          recordInfo.enterTimes =
                            ValueAddVariable.VALUE_ADD_POPUP_RECORD.get(uniqueKey).enterTimes
                          ValueAddVariable.VALUE_ADD_POPUP_RECORD.set(uniqueKey, recordInfo)
                        }
                        LogUtil.debugLog(TAG, "relativeTimeSkip1")
                        continue
                      }
                      val relativeTime = rule.startTime
                      if (relativeTime != null && relativeTime >= 0
                        && recordInfo.timeInterval < relativeTime
                      ) {
                        LogUtil.debugLog(TAG, "relativeTimeSkip2")
                        continue
                      }
                    }
                    else -> {}
                  }

                  // This is a blocking request made inside flatMap. A missing serial and subKey
                  // are sent as empty strings, and a missing channel as 1.
                  val jsonText = ValueAddRepository.getValueAddPopupLink(
                    add.deviceSerial.orEmpty(),
                    add.channelNo ?: 1,
                    popupId,
                    rule.subKey.orEmpty(),
                    body
                  ).remote()

                  // On success the record's total, subKey count and time are updated and saved,
                  // and then today's group count is raised by one.
                  if (!TextUtils.isEmpty(jsonText)) {
                    recordInfo.popupTimes += 1
                    recordInfo.addSubPopupCount(rule.subKey)
                    recordInfo.addCurrentTime()
                    synchronized(lock) {
                      recordInfo.enterTimes =
                        ValueAddVariable.VALUE_ADD_POPUP_RECORD.get(uniqueKey).enterTimes
                      ValueAddVariable.VALUE_ADD_POPUP_RECORD.set(uniqueKey, recordInfo)
                    }
                    val todayPopupTimes =
                      ValueAddVariable.VALUE_ADD_DAY_POPUP_COUNT.get(todayStr)
                    ValueAddVariable.VALUE_ADD_DAY_POPUP_COUNT
                      .set(todayStr, todayPopupTimes + 1)

                    // json 增加 popupId 字段
                    foundResultStr = try {
                      val jsonObject = JSONObject(jsonText)
                      jsonObject.put("popupId", popupId)
                      jsonObject.toString()
                    } catch (e: Exception) {
                      e.printStackTrace()
                      jsonText
                    }
                    // Leaves both loops, so one call yields at most one popup.
                    break@detailLoop
                  }
                }
              }
              if (foundResultStr != null) Observable.just(foundResultStr) else Observable.empty()
            }
          }
        }
      }
    }.rxAsync({
      LogUtil.debugLog(TAG, "getValueAddPopupSuccess   $it")
      val jsonObject = JSONObject(it)
      // popupId 3 always opens the float window, whatever its type. Otherwise "rn" and "h5" choose
      // the view, and any other type shows nothing.
      if (jsonObject.optInt("popupId") == 3) {
        // 展示悬浮窗
        component.showValueAddFloatWindow(it)
      } else if (jsonObject.optString("type") == "rn") {
        // 展示RN
        component.showValueAddPopup(it)
      } else if (jsonObject.optString("type") == "h5") {
        // 展示H5
        jsonObject.optString("url").let { url ->
          val postData = jsonObject.optString("postData")
          component.showValueAddPage(url, postData)
        }
      }
    }, {
      // Errors from the fetch, the link request or the handler are only printed.
      it.printStackTrace()
    })
  }

  /**
   * Adds one to enterTimes for every keyed entry of the group, with the whole update held under
   * the lock. It reads the cached config without an expiry check, and when there is no config or
   * detail list it emits false and changes nothing.
   */
  override fun logModuleEnter() {
    Observable.defer {
      synchronized(lock) {
        val detail = ValueAddVariable.VALUE_ADD_POPUP_DATA
          .get().getValueAddPopupConfig(groupId) ?: return@defer Observable.just(false)
        val detailList = detail.detailList ?: return@defer Observable.just(false)
        detailList.forEach {
          val uniqueKey = it.key ?: return@forEach
          val recordInfo = ValueAddVariable.VALUE_ADD_POPUP_RECORD.get(uniqueKey)
          recordInfo.enterTimes += 1
          ValueAddVariable.VALUE_ADD_POPUP_RECORD.set(uniqueKey, recordInfo)
        }
      }
      Observable.just(true)
    }.rxAsync()
  }

}
