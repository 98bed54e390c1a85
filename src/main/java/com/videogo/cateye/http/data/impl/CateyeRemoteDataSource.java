/*
 * Answers the cateye data source calls from the remote V3 API. The constructor builds one
 * CateyeApi client through RetrofitFactory. Each request method calls the matching API method,
 * runs it with execute(), and returns either the whole response or a single field of it. The
 * methods declare VideoGoNetSDKException, which passes out to callers unchanged. Nothing here
 * stores results, so each call makes a new request.
 */
package com.videogo.cateye.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.api.CateyeApi;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.bean.LocalFaceServiceMemberListResp;
import com.videogo.cateye.http.data.CateyeDataSource;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class CateyeRemoteDataSource extends BaseDataSource implements CateyeDataSource{

    public final CateyeApi mCateyeApi;

    public CateyeRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        // One client per data source instance, shared by every request method below.
        mCateyeApi = RetrofitFactory.createV3().create(CateyeApi.class);
    }

    @Override
    @Unimplemented
    public void saveEnableFaceservice(String deviceSerial, int channel) {

    }

    @Override
    public List<BellCallRecordInfo> getBellCallRecords(String deviceSerial, String time, int offset, int limit) throws VideoGoNetSDKException {
        // Only the data part of the response is returned; offset and limit go to the API unchanged
        // for paging.
        return mCateyeApi.getBellCallRecords(deviceSerial, time, offset, limit).execute().data;
    }

    @Override
    public List<LocalFaceServiceMemberInfo> getLocalFaceServiceMemberList(String deviceSerial, int channel) throws VideoGoNetSDKException {
        // A response without memberInfo gives a new empty list instead of null.
        LocalFaceServiceMemberListResp.LocalMemberInfo localMemberInfo = mCateyeApi.getLocalFaceServiceMemberList(deviceSerial, channel).execute().memberInfo;
        if (localMemberInfo == null) return new ArrayList<>();
        return localMemberInfo.memberListInfos;
    }

    @Method
    @Override
    public FaceserviceInfoResp getFaceServiceInfo(String deviceSerial, int channel, int cache) throws VideoGoNetSDKException {
        // Unlike the other getters, this returns the whole response; cache is forwarded as given.
        return mCateyeApi.getFaceServiceInfo(deviceSerial, channel, cache).execute();
    }

    @Override
    public void updateAllMsgStatus(String deviceSerial, int channel) throws VideoGoNetSDKException {
        // The response is executed but not read or returned.
        mCateyeApi.updateAllMsgStatus(deviceSerial, channel).execute();
    }



    @Override
    public void deleteRecordsByMemberId(String deviceSerial, int channel, String memberId, int startTime, int endTime, int type) throws VideoGoNetSDKException {
        // Member id, time range and type are sent unchanged; nothing comes back to the caller.
        mCateyeApi.deleteRecordsByMemberId(deviceSerial, channel, memberId, startTime, endTime, type).execute();
    }

    @Override
    public List<FaceServiceMemberInfo> getFaceServiceMemberList(int groupId, int memberId, int needBabies) throws VideoGoNetSDKException {
        // Only memberListInfos is taken from the response.
        return mCateyeApi.getFaceServiceMemberList(groupId, memberId, needBabies).execute().memberListInfos;
    }

    @Override
    public List<DetectionRecordInfo> getFaceDetectRecords(int count, int page, String productId, int deviceId, String deviceType, int memberId) throws VideoGoNetSDKException {
        return mCateyeApi.getFaceDetectRecords(count, page, productId, deviceId, deviceType, memberId).execute().detectionRecordInfos;
    }

    @Override
    public int getFaceDetectTotalCount(String deviceSerial, int channel) throws VideoGoNetSDKException {
        // Only the totalNum field of the response is returned.
        return mCateyeApi.getFaceDetectTotalCount(deviceSerial, channel).execute().totalNum;
    }

    /**
     * This method and the two below have the same parameters and each returns dynamicInfos; they
     * differ only in which API endpoint they call.
     */
    @Override
    public List<DynamicInfo> getDynamics(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException {
        return mCateyeApi.getDynamics(start, count, sysCode, pageIndex, type).execute().dynamicInfos;
    }

    @Method
    @Override
    public int getBellCallRecordsCount(String deviceSerial, int channel) throws VideoGoNetSDKException {
        // Only the count field of the response is returned.
        return mCateyeApi.getBellCallRecordsCount(deviceSerial, channel).execute().count;
    }

    @Override
    public List<DynamicInfo> getAcquaintancesDynamic(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException {
        return mCateyeApi.getAcquaintancesDynamic(start, count, sysCode, pageIndex, type).execute().dynamicInfos;
    }

    @Override
    public List<DynamicInfo> getStrangersDynamic(int start, int count, String sysCode, int pageIndex, int type) throws VideoGoNetSDKException {
        return mCateyeApi.getStrangersDynamic(start, count, sysCode, pageIndex, type).execute().dynamicInfos;
    }
}
