/*
 * Listens for the outcome of a social share started from ShareActivity, turns it into events for
 * the React Native side, and then closes the activity. Each callback reads the share type stored
 * on the activity through its static accessors. A WeChat or WeChat Moments type sends the WeChat
 * event, a QQ or QZone type sends the QQ event, and any other or empty type sends no event. Every
 * callback, including the error callback, ends by calling finish on the activity.
 */
package com.videogo.hybrid;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.videogo.reactnative.eventemitter.RNShareEventEmitter;
import com.videogo.util.LogUtil;

import java.util.HashMap;

    /**
     * 分享回调
     */
    public class ShareActivity$3 implements PlatformActionListener {
        /**
         * The activity whose share state is read and which is finished once any callback arrives.
         */
        public final ShareActivity activity;

        public ShareActivity$3(ShareActivity shareActivity) {
            this.activity = shareActivity;
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.debugLog(ShareActivity.getLogTag(activity), "onShareCancel shareType = " + platform);
            // A null or empty share type fails both this check and the QQ check below, so a cancel
            // from an unrecognised platform only logs and closes the activity.
            if (!TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), Wechat.NAME)
                || !TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), WechatMoments.NAME)){
                // The event type alone tells the React Native side that the share was cancelled,
                // so no payload is sent.
                RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WEIXIN_SHARE_CANCEL(), null);
            }

            if (!TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), QQ.NAME)
                || !TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), QZone.NAME)){
                RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_CANCEL(), null);
            }

            // The share screen closes even when neither branch sent an event.
            activity.finish();
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The share info is uploaded before the platform checks, so it is recorded for every
            // successful share, including types that get no event.
            ShareActivity.uploadShareInfo(activity, ShareActivity.getShareTitle(activity), ShareActivity.getImagePath(activity), ShareActivity.getFrom(activity));
            LogUtil.debugLog(ShareActivity.getLogTag(activity), "onShareSuccess upload shareType = " + platform);
            if (!TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), Wechat.NAME)
                || !TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), WechatMoments.NAME)){
                RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WEIXIN_SHARE_SUCCESS(), null);
            }

            if (!TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), QQ.NAME)
                || !TextUtils.isEmpty(ShareActivity.getShareType(activity)) && TextUtils.equals(ShareActivity.getShareType(activity), QZone.NAME)){
                RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_SUCCESS(), null);
            }

            activity.finish();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Unlike cancel and success, an error emits no React Native event; only a debug log is
            // written before the activity closes.
            LogUtil.debugLog(ShareActivity.getLogTag(activity), "onShareError shareType = " + platform + throwable);
            activity.finish();
        }
    }
