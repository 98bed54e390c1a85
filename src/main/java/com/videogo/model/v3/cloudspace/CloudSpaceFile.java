/*
 * Holds one cloud-space file record as public fields. The paired Parcelable wrapper and copy()
 * read and write these fields directly, and callers also use the getters and setters. Most getters
 * return their field unchanged, but five derive a value: getCloudSpaceFileId depends on
 * serviceCode, getCoverPicUrl on fileType, and the three time getters prefer their formatted
 * string over the stored long. As a result, setting a code or string field can change what a
 * different getter returns.
 */
package com.videogo.model.v3.cloudspace;

import android.text.TextUtils;

import com.videogo.util.EZDateFormat;

import org.parceler.Parcel;

/**
 * 云空间文件信息
 */
@Parcel(Parcel.Serialization.FIELD)
public class CloudSpaceFile {

    /**
     * Raw id: getCloudSpaceFileId returns it for every file outside the recycle bin, and for a
     * recycle-bin file only when recycleFileId is 0.
     */
    public int cloudSpaceFileId;
    /**
     * The default 0 is the value getCloudSpaceFileId treats as absent, so a recycle-bin file
     * without a recycle record falls back to cloudSpaceFileId.
     */
    public int recycleFileId = 0;      // 回收站记录id
    public String fileName;
    public String userName;
    public String devId;
    public int channelNo;
    /**
     * 加密与否
     */
    public int crypt;
    public String checkSum;
    public String fileId;
    /**
     * 空间大小
     */
    public int fileSize;
    /**
     * 文件类型
     */
    public int fileType;
    /**
     * 文件二级类型
     */
    public int fileChildType;
    /**
     * 来源
     */
    public int sourceType;
    /**
     * 来源描述
     */
    public String sourceDescription;

    /**
     * Returned by getVideoStartTime only when videoStartTimeStr is null or empty; nothing here
     * converts between the two forms, so they can hold different times.
     */
    public long videoStartTime;

    /**
     * When non-empty, getVideoStopTime parses this with the pattern yyyy-MM-dd HH:mm:ss and
     * ignores videoStopTime.
     */
    public String videoStopTimeStr;

    public String videoStartTimeStr;
    /**
     * 文件收藏时间
     */
    public long fileStorageTime;

    /**
     * When non-empty, getFileStorageTime parses this with the same pattern and ignores
     * fileStorageTime.
     */
    public String fileStorageTimeStr;
    public int cryptType;

    /**
     * Returned by getCoverPicUrl only for file types other than FILE_TYPE_PIC and
     * FILE_TYPE_SMALL_VIDEO.
     */
    public String coverPicUrl;

    public String fileUrl;

    public long videoStopTime;
    /**
     * 服务编码
     */
    public int serviceCode = 0;


    public int contentType;

    public String sourceDevice;

    /**
     * Equals the field default of serviceCode, so a newly built object counts as outside the
     * recycle bin.
     */
    public final static int SERVICE_CODE_NULL = 0;
    /**
     * The only service code getCloudSpaceFileId checks; any other value, including
     * SERVICE_CODE_NULL, takes the plain cloudSpaceFileId path.
     */
    public final static int SERVICE_CODE_RECYCLEBIN = 120003;

    //文件类型 1.视频；2:图片；3：语音', 4:消息视频';5:消息语音;
    // 6视频分享', 7:图片分享', 9小视频',
    public final static int FILE_TYPE_VIDEO = 1;
    public final static int FILE_TYPE_PIC = 2;
    public final static int FILE_TYPE_AUDIO = 3;
    public final static int FILE_TYPE_VIDEO_MESSAGE = 4;
    public final static int FILE_TYPE_AUDIO_MESSAGE = 5;
    public final static int FILE_TYPE_VIDEO_SHARE = 6;
    public final static int FILE_TYPE_PIC_SHARE = 7;
    public final static int FILE_TYPE_SMALL_VIDEO = 9;

    // 文件二级类型 fileChildType:1001海康视频流;1002MP4;1003avi;1004mov;1005 3gp
    // 2001:海康jpeg;2002：jpeg; 2003: jpg; 2004：gif; 2005：png；2006：bmp
    // 3001:海康语音;3002:MP3; 3003: wav ; 3004: wma ;3005:aac
    public final static int FILE_CHILD_TYPE_HIKPS = 1001;
    public final static int FILE_CHILD_TYPE_MP4 = 1002;
    public final static int FILE_CHILD_TYPE_AVI = 1003;
    public final static int FILE_CHILD_TYPE_MOV = 1004;
    public final static int FILE_CHILD_TYPE_3GP = 1005;
    public final static int FILE_CHILD_TYPE_HIKJPEG = 2001;
    public final static int FILE_CHILD_TYPE_JPEG = 2002;
    public final static int FILE_CHILD_TYPE_JPG = 2003;
    public final static int FILE_CHILD_TYPE_GIF = 2004;
    public final static int FILE_CHILD_TYPE_PNG = 2005;
    public final static int FILE_CHILD_TYPE_BMP = 2006;
    public final static int FILE_CHILD_TYPE_HIKAUDIO = 3001;
    public final static int FILE_CHILD_TYPE_MP3 = 3002;
    public final static int FILE_CHILD_TYPE_WAV = 3003;
    public final static int FILE_CHILD_TYPE_WMA = 3004;
    public final static int FILE_CHILD_TYPE_AAC = 3005;

    /**
     * Shallow copy of all 26 instance fields from source, sharing its String references; source
     * must not be null. A field added to the class must also be added here, or copies keep this
     * object's old value for it.
     */
    public void copy(CloudSpaceFile source) {
        this.userName = source.userName;
        this.cloudSpaceFileId = source.cloudSpaceFileId;
        this.devId = source.devId;
        this.channelNo = source.channelNo;
        this.crypt = source.crypt;
        this.checkSum = source.checkSum;
        this.fileId = source.fileId;
        this.fileSize = source.fileSize;
        this.fileName = source.fileName;
        this.fileType = source.fileType;
        this.fileChildType = source.fileChildType;
        this.sourceType = source.sourceType;
        this.sourceDescription = source.sourceDescription;
        this.fileStorageTime = source.fileStorageTime;
        this.fileStorageTimeStr = source.fileStorageTimeStr;
        this.fileUrl = source.fileUrl;
        this.coverPicUrl = source.coverPicUrl;
        this.videoStartTime = source.videoStartTime;
        this.videoStartTimeStr = source.videoStartTimeStr;
        this.videoStopTime = source.videoStopTime;
        this.videoStopTimeStr = source.videoStopTimeStr;
        this.contentType = source.contentType;
        this.sourceDevice = source.sourceDevice;
        this.cryptType = source.cryptType;
        this.recycleFileId = source.recycleFileId;
        this.serviceCode = source.serviceCode;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCheckSum() {
        return checkSum;
    }

    /**
     * 回收站中的文件优先使用recycleFileId，其他情况使用cloudSpaceFileId
     */
    public int getCloudSpaceFileId() {
        // Example: serviceCode 120003 (SERVICE_CODE_RECYCLEBIN), recycleFileId 8 and
        // cloudSpaceFileId 57 give 8. With recycleFileId 0 the result is 57. With serviceCode 0 it
        // is 57 whatever recycleFileId holds.
        if (this.serviceCode == SERVICE_CODE_RECYCLEBIN) {
            return recycleFileId != 0 ? recycleFileId : cloudSpaceFileId;
        } else {
            return cloudSpaceFileId;
        }
    }

    public int getContentType() {
        return contentType;
    }

    public String getCoverPicUrl() {
        // Pictures and small videos use their own fileUrl as the cover, so coverPicUrl is ignored
        // for fileType 2 or 9. Every other type, including an unset 0, returns coverPicUrl, which
        // may be null.
        if (fileType == FILE_TYPE_PIC || fileType == FILE_TYPE_SMALL_VIDEO) {
            return fileUrl;
        }
        return coverPicUrl;
    }

    public int getCrypt() {
        return crypt;
    }

    public int getCryptType() {
        return cryptType;
    }

    public String getDevId() {
        return devId;
    }

    public int getFileChildType() {
        return fileChildType;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public long getFileStorageTime() {
        //优先解析时间字符串
        if (!TextUtils.isEmpty(fileStorageTimeStr)) {
            // TextUtils.isEmpty treats null and "" alike, so both fall through to the stored long;
            // otherwise the parsed value is returned as is and fileStorageTime is not consulted.
            return EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", fileStorageTimeStr);
        }
        // Returns the long exactly as set, with no unit conversion here.
        return fileStorageTime;
    }

    public String getFileStorageTimeStr() {
        return fileStorageTimeStr;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getRecycleFileId() {
        return recycleFileId;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUserName() {
        return userName;
    }

    public long getVideoStartTime() {
        //优先解析时间字符串
        if (!TextUtils.isEmpty(videoStartTimeStr)) {
            // Same rule as getFileStorageTime: a non-empty string wins over videoStartTime.
            return EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", videoStartTimeStr);
        }
        return videoStartTime;
    }

    public String getVideoStartTimeStr() {
        return videoStartTimeStr;
    }

    public long getVideoStopTime() {
        //优先解析时间字符串
        if (!TextUtils.isEmpty(videoStopTimeStr)) {
            // Same rule again: a non-empty videoStopTimeStr wins over videoStopTime.
            return EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", videoStopTimeStr);
        }
        return videoStopTime;
    }

    public String getVideoStopTimeStr() {
        return videoStopTimeStr;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    /**
     * Writes the raw field only; for a recycle-bin file with a nonzero recycleFileId,
     * getCloudSpaceFileId still returns recycleFileId instead of this value.
     */
    public void setCloudSpaceFileId(int cloudSpaceFileId) {
        this.cloudSpaceFileId = cloudSpaceFileId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setFileChildType(int fileChildType) {
        this.fileChildType = fileChildType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileStorageTime(long fileStorageTime) {
        this.fileStorageTime = fileStorageTime;
    }

    /**
     * A non-empty value overrides fileStorageTime in getFileStorageTime, so setFileStorageTime
     * alone has no visible effect while this string is set.
     */
    public void setFileStorageTimeStr(String fileStorageTimeStr) {
        this.fileStorageTimeStr = fileStorageTimeStr;
    }

    /**
     * Also changes what getCoverPicUrl reads: FILE_TYPE_PIC or FILE_TYPE_SMALL_VIDEO switches it
     * to fileUrl.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setRecycleFileId(int recycleFileId) {
        this.recycleFileId = recycleFileId;
    }

    /**
     * Setting SERVICE_CODE_RECYCLEBIN makes getCloudSpaceFileId prefer a nonzero recycleFileId.
     */
    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * A non-empty value hides videoStartTime from getVideoStartTime.
     */
    public void setVideoStartTimeStr(String videoStartTimeStr) {
        this.videoStartTimeStr = videoStartTimeStr;
    }

    public void setVideoStopTime(long videoStopTime) {
        this.videoStopTime = videoStopTime;
    }

    /**
     * A non-empty value hides videoStopTime from getVideoStopTime.
     */
    public void setVideoStopTimeStr(String videoStopTimeStr) {
        this.videoStopTimeStr = videoStopTimeStr;
    }

}
