/*
 * Routes share results by exact, case-sensitive comparison of the send type with the constants
 * below. WeChat cancel and success create a new handler, keep it in shareEmitter and call it. QQ
 * cancel, QQ success and window cancel call RNQQShareEventEmitter directly.
 */
package com.videogo.reactnative.eventemitter

/**
 * RN 分享处理器
 * */
object RNShareEventEmitter {

    /**
     * These are vars, so reassigning one changes which sendType string sendShareEvent matches.
     */
    var SEND_TYPE_WEIXIN_SHARE_CANCEL = "WeiXinShareCancel"
    var SEND_TYPE_WEIXIN_SHARE_SUCCESS = "WeiXinShareSuccess"
    var SEND_TYPE_QQ_SHARE_CANCEL = "QQShareCancel"
    var SEND_TYPE_QQ_SHARE_SUCCESS = "QQShareSuccess"

    var SEND_TYPE_WINDOW_SHARE_CANCEL = "windowCancel"

    private var shareEmitter: RNShareEventEmitterInterface? = null

     /**
      * An unmatched sendType sends nothing and leaves shareEmitter unchanged.
      */
     fun sendShareEvent(sendType: String, shareJson: String?) {
        if (sendType == SEND_TYPE_WEIXIN_SHARE_CANCEL) {
            shareEmitter = RNWXShareCancelEventEmitter()
            shareEmitter?.sendShareEvent(shareJson)
        } else if (sendType == SEND_TYPE_WEIXIN_SHARE_SUCCESS) {
            shareEmitter = RNWXShareSuccessEventEmitter()
            shareEmitter?.sendShareEvent(shareJson)
        } else if (sendType == SEND_TYPE_QQ_SHARE_CANCEL) {
            RNQQShareEventEmitter.sendRNQQShareCancelEvent(shareJson)
        } else if (sendType == SEND_TYPE_QQ_SHARE_SUCCESS) {
            RNQQShareEventEmitter.sendRNQQShareSuccessEvent(shareJson)
        } else if (sendType == SEND_TYPE_WINDOW_SHARE_CANCEL) {//window取消
            RNQQShareEventEmitter.sendRNWindowShareCancelEvent(shareJson)
        }

    }

}
