/*
 * Lists the cat-eye operations as plain blocking calls that return parsed data instead of HTTP
 * calls. @DataSource names CateyeRemoteDataSource as the remote side, and each @Method marks an
 * operation for the ezdatasource library. CateyeRepository offers DataRequest wrappers for every
 * operation except saveEnableFaceservice. All operations but saveEnableFaceservice declare
 * VideoGoNetSDKException for failures.
 */
package com.videogo.cateye.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.cateye.http.data.impl.CateyeRemoteDataSource;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

/** The cat-eye's records, people seen and face service, all kept by the server. */
@DataSource(remote = CateyeRemoteDataSource.class)
public interface CateyeDataSource {

    /**
     * The only operation here with no checked exception, and it has no result.
     */
    @Method
    void saveEnableFaceservice(String deviceSerial, int channel);

    @Method
    List<BellCallRecordInfo> getBellCallRecords(String deviceSerial, String time, int offset, int limit) throws VideoGoNetSDKException;

    @Method
    List<LocalFaceServiceMemberInfo> getLocalFaceServiceMemberList(String deviceSerial, int channel) throws VideoGoNetSDKException;

    /**
     * Returns the whole response bean rather than an unwrapped payload, so the caller reads
     * faceServiceInfo from it.
     */
    @Method
    FaceserviceInfoResp getFaceServiceInfo(String deviceSerial, int channel, int cache) throws VideoGoNetSDKException;

    /**
     * Has no result: success means returning without a VideoGoNetSDKException.
     */
    @Method
    void updateAllMsgStatus(String deviceSerial, int channel) throws VideoGoNetSDKException;

    @Method
    void deleteRecordsByMemberId(String deviceSerial, int channel, String memberId, int startTime, int endTime, int type) throws VideoGoNetSDKException;

    @Method
    List<FaceServiceMemberInfo> getFaceServiceMemberList(int groupId, int memberId, int needBabies) throws VideoGoNetSDKException;

    @Method
    List<DetectionRecordInfo> getFaceDetectRecords(int count, int page, String productId, int deviceId, String deviceType, int memberId) throws VideoGoNetSDKException;

    /**
     * Counts come back as plain ints, which the repository's requests box to Integer.
     */
    @Method
    int getFaceDetectTotalCount(String deviceSerial, int channel) throws VideoGoNetSDKException;

    @Method
    List<DynamicInfo> getDynamics(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException;

    @Method
    int getBellCallRecordsCount(String deviceSerial, int channel) throws VideoGoNetSDKException;

    @Method
    List<DynamicInfo> getAcquaintancesDynamic(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException;

    @Method
    List<DynamicInfo> getStrangersDynamic(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException;

}
