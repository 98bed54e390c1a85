/*
 * Declares the cloud-storage operations for a device serial and channel number. These read, save
 * and delete cloud video files and per-day video records, read and save activity information, and
 * read activation, advertising, face and label data. The @DataSource annotation pairs a local
 * class, CloudRealmDataSource, with a remote one, CloudRemoteDataSource. @Method marks each
 * operation, and MethodType.WRITE marks those that change stored data. In the local class, the
 * read methods ignore the @PreResult list, while deleteCloudFile uses it to name files to keep out
 * of the delete and then returns it.
 */
package com.videogo.data.cloud;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.cloud.impl.CloudRealmDataSource;
import com.videogo.data.cloud.impl.CloudRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;

import java.util.List;
import java.util.Map;

@DataSource(local = CloudRealmDataSource.class, remote = CloudRemoteDataSource.class)
public interface CloudDataSource {

    /**
     * Locally, every file is marked as cloud and given a load flag before being stored.
     */
    @Method(MethodType.WRITE)
    void saveCloudFile(List<CloudFile> cloudFiles);

    /**
     * 获取页面展示视频列表
     */
    @Method
    List<CloudFile> getCloudVideo(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo, int videoType, String searchDate) throws VideoGoNetSDKException;

    /**
     * Locally, this keeps rows whose date is in expiredDate and deletes every other file and
     * record of the channel.
     */
    @Method(MethodType.WRITE)
    void deleteExpiredCloudFile(String devSerial, int channelNo, List<String> expiredDate);

    /**
     * Locally, this removes all records and files of the channel and returns null.
     */
    @Method(MethodType.WRITE)
    List<CloudFile> deleteAllCloudFile(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    /**
     * 删除云存储视频
     */
    @Method(MethodType.WRITE)
    List<CloudFile> deleteCloudFile(@PreResult List<CloudFile> faileId, List<CloudFile> cloudFileIds,
                                    String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    /**
     * Locally, this removes one date's files and its day record and returns null.
     */
    @Method(MethodType.WRITE)
    List<CloudFile> deleteCloudFile(String nextCloudDateString, String deviceSerial, int channelNo)
            throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveCloudActivity(CloudActivityInfo info);

    @Method(MethodType.WRITE)
    void saveCloudActivity(List<CloudActivityInfo> info);

    /**
     * Locally, this delegates to the list form; the map is keyed by camera id.
     */
    @Method
    Map<String, CloudActivityInfo> getCloudActivity(String serialNo) throws VideoGoNetSDKException;

    /**
     * 批量查询云活动
     */
    @Method
    Map<String, CloudActivityInfo> getCloudActivity(List<String> ApiResult) throws VideoGoNetSDKException;

    @Method
    CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    @Method
    CloudActivateInfo getCloudActivityActivate(String deviceSerial, int channelNo, int activityType, String userId)
            throws VideoGoNetSDKException;

    /**
     * The local class returns null here.
     */
    @Method
    List<CloudFile> getCloudVideoList(String deviceSerial, int channelNo, int videoType)
            throws VideoGoNetSDKException;

    /**
     * Locally, this returns the stored files among requestCloudList that are not yet loaded and
     * have a non-empty fileIndex.
     */
    @Method
    List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo, List<CloudFile>
            requestCloudList) throws VideoGoNetSDKException;

    @Method
    List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String searchDate) throws VideoGoNetSDKException;

    /**
     * Locally, this creates and stores an empty record when the day has none, so it does not
     * return null.
     */
    @Method
    CloudVideoRecord getCloudVideoRecord(String devSerial, int channelNo, String searchDay);

    @Method(MethodType.WRITE)
    void saveCloudVideoRecord(CloudVideoRecord videoRecord);

    /**
     * The local class returns null for this and for the recycle bin, activation, face and label
     * lookups.
     */
    @Method
    CloudAdvertisingInfo getCloudPerferentialInfo(String deviceSerial, int channelNo, String productModel)
            throws VideoGoNetSDKException;

    @Method
    CloudAdvertisingInfo getRecyclerBinInfo(String deviceSerial, int channelNo, String productModel)
            throws VideoGoNetSDKException;

    @Method
    List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String date, int matchingType) throws
            VideoGoNetSDKException;

    @Method
    List<CloudFile> getCloudLabelVideoList(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo, int
            startTime, String reportedId, int labelType) throws VideoGoNetSDKException;
}
