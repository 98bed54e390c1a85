package com.videogo.local;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.local.filesmgt.Image;
import com.videogo.local.filesmgt.ImageProvider;
import com.videogo.privacy.PrivacyResolver;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.Calendar;

/**
 * The rows of the app's pictures and videos (ImageProvider): added when a capture, recording or
 * download is saved, changed when its file moves or its download ends, removed with the file.
 * downloadComplete is 0 for a finished file (as the album reads it), 1 while it is downloading.
 */
public class DatabaseUtil {

    private static final String TAG = "DatabaseUtil";

    public FriendInfo shareFriendId;
    public int state;
    public String userName;

    public FriendInfo getShareFriendId() {
        return shareFriendId;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Adds a picture (type 0) or video (type 1) of a camera: the time it shows (osdTime, now when
     * null), the file and its thumbnail. The new row's address, or null when it was not added.
     */
    public static Uri insertImageDatabase(Context context, String cameraId, String deviceSerial, Calendar osdTime,
                                          String filePath, String thumbPath, int type) {
        ContentValues values = new ContentValues();
        values.put("cameraID", cameraId);
        values.put("deviceID", deviceSerial);
        values.put("osdTime", (osdTime != null ? osdTime : Calendar.getInstance()).getTimeInMillis());
        values.put("createdTime", System.currentTimeMillis());
        values.put("type", type);
        values.put("filePath", filePath);
        values.put("thumbPath", thumbPath);
        String user = LocalInfo.getInstance().getRealUserName();
        values.put("user", TextUtils.isEmpty(user) ? "" : user);
        ImageProvider.computeFolderValues(filePath, values);
        try {
            return PrivacyResolver.insert(context.getContentResolver(), Image.ImageColumns.CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "insertImageDatabase", e);
            return null;
        }
    }

    /** Marks the file's row downloaded (complete) or still downloading; the rows changed. */
    public static int updateImageDatabase(Context context, String filePath, boolean complete) {
        ContentValues values = new ContentValues();
        values.put("downloadComplete", complete ? 0 : 1);
        try {
            return context.getContentResolver().update(Image.ImageColumns.CONTENT_URI, values, "filePath=?",
                    new String[]{filePath});
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "updateImageDatabase", e);
            return 0;
        }
    }

    /** The row (by its id) now points at the file's new path. */
    public static int updateVideoPath(Context context, String newPath, int id) {
        ContentValues values = new ContentValues();
        values.put("filePath", newPath);
        try {
            return context.getContentResolver().update(Image.ImageColumns.CONTENT_URI, values, "_id=?",
                    new String[]{String.valueOf(id)});
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "updateVideoPath", e);
            return 0;
        }
    }

    /** Removes the file's row; the rows removed. */
    public static int deleteImage(Context context, String filePath) {
        try {
            return context.getContentResolver().delete(Image.ImageColumns.CONTENT_URI, "filePath=?",
                    new String[]{filePath});
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "deleteImage", e);
            return 0;
        }
    }
}
