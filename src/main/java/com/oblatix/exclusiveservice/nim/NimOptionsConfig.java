/*
 * Builds the SDKOptions handed to the NIM SDK at startup. Status-bar notifications open
 * IMNotificationJumpAct, files go under a storage root from getCacheDirPath, and notification text
 * comes from the shared notifierCustomization. Each call to createSdkOptions creates fresh option
 * and config objects, so the static customization field is the only state shared between calls.
 */
package com.oblatix.exclusiveservice.nim;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.exclusiveservice.ExclusiveService;
import com.oblatix.exclusiveservice.retail.push.IMNotificationJumpAct;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.videogo.privacy.PrivacyMethod;

import java.io.IOException;

/**
 * 云信 SDK 初始化配置
 */
public final class NimOptionsConfig {
    /**
     * Static and not final, so it can be replaced. createSdkOptions reads it when it runs, so a
     * replacement only reaches options built after it is set.
     */
    public static MessageNotifierCustomization notifierCustomization = new DefaultNotifierCustomization();

    /**
     * Returns a new SDKOptions on every call. The context feeds the storage path and the user info
     * provider. The appKey depends on NimUIKitImpl's environment flag as read at call time, so
     * that flag must already be settled.
     */
    public static SDKOptions createSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = IMNotificationJumpAct.class; // 点击通知栏跳转到该Activity
        config.notificationFolded = true;   //合并通知
        // The LED flashes green, on for 1000 ms and off for 1500 ms, which gives a 2.5 s cycle.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        options.statusBarNotificationConfig = config;

        // 配置 APP 保存图片/录音/录像/日志等文件的根目录
        options.sdkStorageRootPath = getCacheDirPath(context) + "/ezim";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(context);

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = notifierCustomization;

        // 开启会话已读回执
        options.sessionReadAck = true;

        // 启用动图缩略图
        options.animatedImageThumbnailEnabled = true;

        // 异步初始化 SDK
        options.asyncInitSDK = true;

        // 关闭精简 IM 模式
        options.reducedIM = false;

        // 不做 manifest 配置检查
        options.checkManifestConfig = false;

        // 开启群消息已读回执
        options.enableTeamMsgAck = true;

        // 撤回的消息计入未读数
        options.shouldConsiderRevokedMessageUnreadCount = true;

        // 根据是否生产环境选择 appKey
        options.appKey = NimUIKitImpl.isIsProduceEnv()
                ? "NIM_APP_KEY_PLACEHOLDER"
                : "NIM_APP_KEY_DEBUG_PLACEHOLDER";
        // Logs which key was picked, so the active environment can be checked in logcat.
        Log.i("NimSDKOptionConfig", "app key:" + options.appKey);

        // Third-party push settings: Xiaomi needs an app id, a key and a certificate name, while
        // Huawei gets only a certificate name here.
        MixPushConfig mixPushConfig = new MixPushConfig();
        // 小米推送
        mixPushConfig.xmAppId = "XM_APP_ID_PLACEHOLDER";
        mixPushConfig.xmAppKey = "XM_APP_KEY_PLACEHOLDER";
        mixPushConfig.xmCertificateName = "OblatixGoMiPush";
        // 华为推送
        mixPushConfig.hwCertificateName = "OblatixGoHWPush";
        options.mixPushConfig = mixPushConfig;

        // A fixed custom tag attached to logins made with these options.
        options.loginCustomTag = "登录自定义字段";

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. If that directory is null,
     * or resolving it throws IOException, the path stays null and the fallback is used instead.
     * Example: with no external cache, the result is the external storage root + "/" + package
     * name.
     */
    public static String getCacheDirPath(Context context) {
        String cacheDirPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                cacheDirPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            // The error is only printed, and the still-null path falls through to the fallback
            // below.
            e.printStackTrace();
        }
        // 外部缓存目录不可用时，使用外部存储根目录下以包名命名的目录
        if (TextUtils.isEmpty(cacheDirPath)) {
            cacheDirPath = PrivacyMethod.getExternalStorageDirectory()
                    + "/"
                    + ExclusiveService.getContext().getPackageName();
        }
        // Never null or empty, because the fallback concatenation always yields a non-empty
        // string.
        return cacheDirPath;
    }
}
