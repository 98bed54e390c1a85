/*
 * Builds display labels for cloud-space files, treating source type 4 as the alarm case:
 * getFileType prefixes the alarm string with the source device or else returns the file name, and
 * getFileTypeOnly picks between the alarm and video strings.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Context;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playback.R;

/**
 *@Description 工具类
 */
public class CloudUtil {

    public static String getFileType(Context context, CloudSpaceFile file){
        // 来源类型 4 为告警
        if (file.getSourceType() == 4){
            return file.getSourceDevice()+context.getString(R.string.cloud_space_souce_type_alarm);
        }else {
            return file.getFileName();
        }
    }

    public static String getFileTypeOnly(Context context, CloudSpaceFile file){
        if (file.getSourceType() == 4){
            return context.getString(R.string.cloud_space_souce_type_alarm);
        }else {
            return context.getString(R.string.cloud_space_souce_type_video);
        }
    }
}
