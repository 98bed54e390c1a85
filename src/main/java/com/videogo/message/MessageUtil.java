package com.videogo.message;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.common.NoticeInfoManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.leavemsgdetail.CloudDownloader;
import com.videogo.message.leavemsgdetail.DownLoadTaskBean;
import com.videogo.message.leavemsgdetail.LeaveDownloadListener;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MessageUtil {

    public final static String logTag = MessageUtil.class.getName();

    public static CloudDownloader cloudDownloader;

    /**
     * 创建留言视频文件（如不存在）并返回其路径
     *
     */
    public static String getVideoLeaveMessageFilePath(final String seqId) {
        final String basePath = LocalInfo.getFilePath();

        if (seqId == null) {
            return null;
        }
        File f = new File(basePath);

        if (!f.exists()) {
            if (!f.mkdir()) {
                LogUtil.errorLog(logTag, "mkdir failed");
            }
        }

        f = new File(basePath + "/leavemessage_video");

        if (!f.exists()) {
            if (!f.mkdir()) {
                LogUtil.errorLog(logTag, "mkdir failed");
            }
        }

        f = new File(basePath + "/leavemessage_video" + String.format(Locale.getDefault(), "/%s.mp4", seqId));

        if (!f.exists()) {

            try {
                if (!f.createNewFile()) {
                    LogUtil.debugLog(logTag, "f.createNewFile fail");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return basePath + "/leavemessage_video" + String.format(Locale.getDefault(), "/%s.mp4", seqId);
    }


    public static String getVideoLeaveMessagePicPath(String logType) {
        final String basePath = LocalInfo.getFilePath();

        if (logType == null) {
            return null;
        }
        File f = new File(basePath);

        if (!f.exists()) {
            if (!f.mkdir()) {
                LogUtil.errorLog(logTag, "mkdir failed");
            }
        }

        f = new File(basePath + "/leavemessage_image");

        if (!f.exists()) {

            if (!f.mkdir()) {
                LogUtil.errorLog(logTag, "mkdir failed");
            }
        }

        f = new File(basePath + "/leavemessage_image" + String.format(Locale.getDefault(), "/%s.jpg", logType));

        if (!f.exists()) {

            try {
                if (!f.createNewFile()) {
                    LogUtil.debugLog(logTag, "f.createNewFile fail");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return basePath + "/leavemessage_image" + String.format(Locale.getDefault(), "/%s.jpg", logType);
    }

    public static void cancelDownLoadVideoLeaveMessage() {
        if (cloudDownloader != null) {
            cloudDownloader.kill();
        }
    }

    public static String checkVideoPassword(LeaveMessageItem item, String password) {
        String decryptPassword = item.getLeaveMessage().getStrRev();
        String videoPassword;
        if (decryptPassword == null || decryptPassword.isEmpty()) {
            videoPassword = null;
        } else {
            if (null != password && decryptPassword.equals(MD5Util.getMD5String(MD5Util.getMD5String(password))))
                videoPassword = password;
            else
                videoPassword = null;
            if (videoPassword == null) {
                DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(item.getLeaveMessage().getDeviceSerial());
                if (deviceInfoEx != null && decryptPassword.equals(MD5Util.getMD5String(MD5Util.getMD5String(deviceInfoEx.getPassword()))))
                    videoPassword = deviceInfoEx.getPassword();
                if (deviceInfoEx != null && videoPassword == null)
                    videoPassword = deviceInfoEx.getCloudSafeModePasswd(decryptPassword);
            }
        }
        return videoPassword;
    }

    public static void downLoadVideoLeaveMessage(LeaveMessageItem item, String device_serial, LeaveDownloadListener downloadListener) {
        cloudDownloader = new CloudDownloader();

        DownLoadTaskBean downLoadTaskBean = new DownLoadTaskBean(1, item, 0L, 0L);
        downLoadTaskBean.setFilePath(getVideoLeaveMessageFilePath(downLoadTaskBean.getCloudFile().getSeqId()));
        downLoadTaskBean.setThumbnailPath(getVideoLeaveMessagePicPath(downLoadTaskBean.getCloudFile().getSeqId()));
        cloudDownloader.assignTask(downLoadTaskBean, downloadListener);
        ThreadManager.getLongPool().getThreadPool().execute(cloudDownloader);
    }

    public static boolean isNoActionAlarm(AlarmLogInfoEx info) {
        boolean isNoActionAlarm = false;
        AlarmType alarmType = info.getEnumAlarmType();
        if (alarmType == AlarmType.VOICE_NOICE_ALARM ||
                alarmType == AlarmType.BABY_CRY_MOBILE_SENSOR ||
                alarmType == AlarmType.LIGHT_CHANGING_ALARM) {
            isNoActionAlarm = true;
        }
        return isNoActionAlarm;
    }

    /**
     * 根据设备状态来判断SD卡状态
     */
    public static boolean isSdcardOk(DeviceInfo device) {
        return device.getStatusInfo() != null && !TextUtils.isEmpty(device.getStatusInfo().getDiskState())
                && device.getStatusInfo().getDiskState().indexOf("0") >= 0;
    }

    public static boolean isWeiboClientAvailable(final Context context) {
        List<PackageInfo> packages = PrivacyMethod.getInstalledPackages(context.getPackageManager(), 0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.sina.weibo") && packages.get(i).versionCode >= 3468) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
    }

    public static String getLastUnreadMessgeType() {
        String title = null;
        NoticeInfoManager noticeInfoManager = NoticeInfoManager.getInstance();
        long maxTime = 0;
        if (noticeInfoManager.hasUnreadLeaveMessage()) {
            title = LocalInfo.getInstance().getContext().getString(R.string.leave_message);
            maxTime = noticeInfoManager.getLastLeaveMessage().getLeaveMessage().getCreateTime();
        }
        if (noticeInfoManager.hasUnreadLiveMessage()) {
            if (DateTimeUtil.formatStringToLong(noticeInfoManager.getLastLiveMessage().creatTime) > maxTime) {
                title = LocalInfo.getInstance().getContext().getString(R.string.video_square);
                maxTime = DateTimeUtil.formatStringToLong(noticeInfoManager.getLastLiveMessage().creatTime);
            }
        }
        if (noticeInfoManager.hasUnreadNotice()) {
            if (noticeInfoManager.getLastNoticeMessage().getPushTime() > maxTime) {
                title = LocalInfo.getInstance().getContext().getString(R.string.notice);
                maxTime = noticeInfoManager.getLastNoticeMessage().getPushTime();
            }
        }

        if (noticeInfoManager.hasUnreadNewYSPaiMessage()) {
            if (noticeInfoManager.getYsPaiNewsInfo().getCreate_time() > maxTime) {
                title = LocalInfo.getInstance().getContext().getString(R.string.friend_message);
                maxTime = noticeInfoManager.getYsPaiNewsInfo().getCreate_time();
            }
        }
        if (noticeInfoManager.hasUnreadOfflineMessage()) {
            if (noticeInfoManager.getLastOfflineMessage().getPushTime() > maxTime) {
                title = LocalInfo.getInstance().getContext().getString(R.string.offline_msg);
                maxTime = noticeInfoManager.getLastOfflineMessage().getPushTime();
            }
        }
        return title;
    }

    public static boolean hasUnreadUnreadMessgeType() {
        NoticeInfoManager noticeInfoManager = NoticeInfoManager.getInstance();
        long maxTime = 0;
        if (noticeInfoManager.hasUnreadLeaveMessage()) {
            maxTime = noticeInfoManager.getLastLeaveMessage().getLeaveMessage().getCreateTime();
        }
        if (noticeInfoManager.hasUnreadLiveMessage()) {
            if (DateTimeUtil.formatStringToLong(noticeInfoManager.getLastLiveMessage().creatTime) > maxTime) {
                maxTime = DateTimeUtil.formatStringToLong(noticeInfoManager.getLastLiveMessage().creatTime);
            }
        }
        if (noticeInfoManager.hasUnreadNotice()) {
            if (noticeInfoManager.getLastNoticeMessage().getPushTime() > maxTime) {
                maxTime = noticeInfoManager.getLastNoticeMessage().getPushTime();
            }
        }

        if (noticeInfoManager.hasUnreadNewYSPaiMessage()) {
            if (noticeInfoManager.getYsPaiNewsInfo().getCreate_time() > maxTime) {
                maxTime = noticeInfoManager.getYsPaiNewsInfo().getCreate_time();
            }
        }
        if (noticeInfoManager.hasUnreadOfflineMessage()) {
            if (noticeInfoManager.getLastOfflineMessage().getPushTime() > maxTime) {
                maxTime = noticeInfoManager.getLastOfflineMessage().getPushTime();
            }
        }

        return maxTime != 0 && maxTime < LocalInfo.getInstance().getLastReadNoticeTime();
    }

    public static String getLocalVideoLeaveMessageFilePath(String messageId) {
        final String basePath = LocalInfo.getFilePath();
        return String.format(Locale.getDefault(), "%s/%s/%s.mp4", basePath, "leavemessage_video", messageId);
    }

    public static void saveLeaveVideoLocalPath(LeaveMessageItem item) {
        if (item != null && item.getLeaveMessage() != null) {
            String messageid = item.getLeaveMessage().getMessageId();
            HashMap<String, String> map = LeaveMessageCache.LEAVE_MESSAGE_LOCAL_VIDEO_PATH.get();
            String value = getLocalVideoLeaveMessageFilePath(messageid);
            map.put(messageid, value);
            LeaveMessageCache.LEAVE_MESSAGE_LOCAL_VIDEO_PATH.set(map);
        }
    }

    public static void deleteLocalLeaveVideo(LeaveMessageItem item) {
        if (item != null && item.getLeaveMessage() != null) {
            String messageid = item.getLeaveMessage().getMessageId();
            String path = LeaveMessageCache.LEAVE_MESSAGE_LOCAL_VIDEO_PATH.get().get(messageid);
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    ImageUtil.deleteVideoToAlbum(path);
                }
                if (f.exists()) {
                    deleteVideoFile(item);
                }
                LeaveMessageCache.LEAVE_MESSAGE_LOCAL_VIDEO_PATH.get().remove(messageid);
            }
        }
    }

    public static boolean isHasLocalLeaveVideo(LeaveMessageItem item) {
        String messageid = item.getLeaveMessage().getMessageId();
        String path = LeaveMessageCache.LEAVE_MESSAGE_LOCAL_VIDEO_PATH.get().get(messageid);
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteVideoFile(LeaveMessageItem item) {
        if (item != null && item.getLeaveMessage() != null) {
            String path = MessageUtil.getLocalVideoLeaveMessageFilePath(item.getLeaveMessage().getMessageId());
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    if (!f.delete()) {
                        f.delete();
                    }
                }
            }
        }
    }
}
